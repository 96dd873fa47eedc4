/*
 * Caches Encryption objects by name. getEncryption checks the static map first and reads FLDb only
 * on a miss, storing non-null results so later calls get the same object.
 */
package de.bratatra.fl.cc.action.encryption;

import de.bratatra.fl.cc.db.FLDb;

import java.util.HashMap;

public final class Encryptions
  {
  private static final HashMap<String, Encryption> map = new HashMap<>();

  public static Encryption getEncryption(String name)
    {
    Encryption encryption = null;

    // A null or empty name returns null without any lookup.
    if (name != null && !name.isEmpty())
      {
      encryption = map.get(name);

      if (encryption == null)
        {
        encryption = FLDb.readEncryption(name);

        if (encryption != null)
          { map.put(name, encryption); }
        }
      }

    return encryption;
    }

  private Encryptions()
    { }
  }
