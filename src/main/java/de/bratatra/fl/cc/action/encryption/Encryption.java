package de.bratatra.fl.cc.action.encryption;

import de.bratatra.fl.cc.action.FLCryptAction;

/**
 * An action identified by name whose encrypt flag stays false until setEncrypt is called.
 */
public final class Encryption extends FLCryptAction<Encryption>
  {
  private boolean encrypt;

  public Encryption(String name)
    {
    setName(name);
    }

  /**
    * @return the encrypt
    */
  public boolean isEncrypt()
    { return encrypt; }

  /**
    * @param encrypt the encrypt to set
    */
  public void setEncrypt(boolean encrypt)
    { this.encrypt = encrypt; }
  }
