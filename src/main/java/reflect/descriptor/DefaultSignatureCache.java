/*
 * Stores formatted texts keyed by an int kind in a Hashtable; a later put for the same kind
 * replaces the earlier text.
 */
package reflect.descriptor;

import java.util.Hashtable;

/**
 * Keeps one formatted text per PrintStyle.kind; an unknown kind gives null.
 */
class DefaultSignatureCache
  implements SignatureCache
{
  private Hashtable<Integer, String> texts = new Hashtable<Integer, String>();

  public String getCachedText(int kind)
  {
    return texts.get(Integer.valueOf(kind));
  }

  public void putCachedText(int kind, String text)
  {
    // Hashtable refuses null values, so putting a null text throws NullPointerException.
    texts.put(Integer.valueOf(kind), text);
  }
}
