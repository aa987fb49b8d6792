// Stand-in for the TV-control SDK fork (not served by any registry): the pointer capability of a
// TV, which also sends named buttons.
package lg.connectsdk.service.capability;

public interface MouseControl {

    void button(String name);
}
