/*
 * Defines a fixed set of integer-valued encryption constants usable as a Thrift enum, each one
 * reporting its number through getValue and looked up by its exact constant name through
 * findByName.
 */
package app.discovery.rpc;

import java.io.Serializable;
import org.apache.thrift.TEnum;

public class EncryptionType implements TEnum, Serializable
{
	public static final EncryptionType NO_ENCRYPTION = new EncryptionType(0);
	public static final EncryptionType EXTERNAL_ENCRYPTION = new EncryptionType(1);
	public static final EncryptionType SERVICE_ENCRYPTION = new EncryptionType(2);
	public static final EncryptionType INTERNAL_ENCRYPTION = new EncryptionType(4);
	public static final EncryptionType AUTHENTICATED = new EncryptionType(8);
	/**
	 * 9 is the sum of the AUTHENTICATED (8) and EXTERNAL_ENCRYPTION (1) values; nothing here
	 * combines or splits values as bits.
	 */
	public static final EncryptionType AUTHENTICATED_EXTERNAL_ENCRYPTION = new EncryptionType(9);
	
	private final int value;
	
	private EncryptionType(int value)
	{
		this.value = value;
	}
	
	/**
	 * Matching is exact and case-sensitive; a null, lowercased or unknown name yields null rather
	 * than throwing, so callers must check the result.
	 */
	public static EncryptionType findByName(String name)
	{
		if ("NO_ENCRYPTION".equals(name))
		{
			return NO_ENCRYPTION;
		}
		if ("EXTERNAL_ENCRYPTION".equals(name))
		{
			return EXTERNAL_ENCRYPTION;
		}
		if ("SERVICE_ENCRYPTION".equals(name))
		{
			return SERVICE_ENCRYPTION;
		}
		if ("INTERNAL_ENCRYPTION".equals(name))
		{
			return INTERNAL_ENCRYPTION;
		}
		if ("AUTHENTICATED".equals(name))
		{
			return AUTHENTICATED;
		}
		if ("AUTHENTICATED_EXTERNAL_ENCRYPTION".equals(name))
		{
			return AUTHENTICATED_EXTERNAL_ENCRYPTION;
		}
		return null;
	}
	
	@Override
	public int getValue()
	{
		return value;
	}
}
