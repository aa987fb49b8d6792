/*
 * Holds an infrared carrier frequency and pulse pattern, either given directly or converted from a
 * space-separated hex string by hex2ir.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IRCommand{
    /**Infrared Commander**/
    private IRCommand mSendCode;
    private int mFreq;
    private int[] mPattern;
    private String mButtonIR;

    public IRCommand (String arg){
        mButtonIR = arg;
    }

    public IRCommand (int mFr, int[] mPat){
        mFreq = mFr;
        mPattern = mPat;
  }

    public int getmFreq(){
        return mFreq;
    }

    public int[] getmPattern(){
        return mPattern;
    }

    /**
     * Drops word 0, reads word 1 as hex, drops words 2 and 3, and scales every later word.
     * Example: a second word 006D is 109, giving 1000000/(109*.241246) = 38028 after the cast, so
     * the unit is 1000000/38028 = 26. A later word 0022 (34) then becomes 884. Fewer than four
     * words throw IndexOutOfBoundsException.
     */
    public IRCommand hex2ir(){
        List<String> itemList = new ArrayList<String>(Arrays.asList(mButtonIR.split(" ")));

        itemList.remove(0);
        mFreq = Integer.parseInt(itemList.remove(0), 16);
        itemList.remove(0);
        itemList.remove(0);

        mFreq = (int) (1000000 / (mFreq * .241246));
        int mTime = 1000000 / mFreq;
        mPattern = new int[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            int mPatternArray = Integer.parseInt(itemList.get(i), 16);
            int patternMsec = mTime * mPatternArray;
            mPattern[i] = patternMsec;

        }
        return mSendCode = new IRCommand(mFreq, mPattern);
    }

}
