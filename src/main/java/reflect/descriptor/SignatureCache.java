/*
 * Stores formatted member text keyed by PrintStyle.kind; MemberInfo.describe reads and writes it.
 */
package reflect.descriptor;

interface SignatureCache
{
  public abstract String getCachedText(int kind);

  public abstract void putCachedText(int kind, String text);
}
