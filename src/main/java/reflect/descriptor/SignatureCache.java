package reflect.descriptor;

/**
 * Stores formatted text per style kind, so a member keeps one string for each PrintStyle.kind
 * value.
 */
interface SignatureCache
{
  public abstract String getCachedText(int paramInt);

  public abstract void putCachedText(int paramInt, String paramString);
}
