/*
 * Describes a member from a dash-separated signature string. Its parts, in order, are hex
 * modifiers, name, declaring class, parameter types, parameter names, exception types and return
 * type. Getters return the constructor values when those are set; otherwise they parse the needed
 * part once and keep it. describe renders the member in a PrintStyle and caches the text per style
 * kind through a SignatureCache, when one can be built.
 */
package reflect.descriptor;

import java.util.StringTokenizer;

import tracing.core.api.Member;

abstract class MemberInfo
  implements Member
{
  /**
   * Static, so a single failure to build a cache turns caching off for every instance.
   */
  private static boolean cacheEnabled = true;

  String signature;
  String name;
  Class declaringClass;
  String className;
  /**
   * -1 means not yet known, which makes getModifiers parse part 0.
   */
  int modifiers = -1;

  ClassLoader classLoader = null;

  SignatureCache cache;
  static String[] EMPTY_STRINGS = new String[0];

  static Class[] EMPTY_CLASSES = new Class[0];

  private ClassLoader getLoader()
  {
    if (classLoader == null) {
      classLoader = getClass().getClassLoader();
    }
    return classLoader;
  }

  /**
   * Walks past index dashes and cuts up to the next one. For "1-run-java.lang.Thread-int:long",
   * index 3 gives "int:long". Parts must not contain '-'.
   */
  String getSignaturePart(int index)
  {
    int last = 0;
    int next = signature.indexOf('-');
    for (; index > 0; index--) {
      last = next + 1;
      next = signature.indexOf('-', last);
    }
    int i;
    if (next == -1)
      i = signature.length();
    else {
      i = next;
    }
    String value = signature.substring(last, i);
    return value;
  }

  /**
   * Part 0 read as hex: "9" gives 9, the bits of public and static.
   */
  int parseHexPart(int index)
  {
    return Integer.parseInt(getSignaturePart(index), 16);
  }

  String describe(PrintStyle style)
  {
    String value = null;
    // On the first call the cache is only built, so the text is formatted and then stored; later
    // calls read by style kind first.
    if (cacheEnabled) {
      if (cache == null)
        try {
          cache = new DefaultSignatureCache();
        } catch (Throwable ex) {
          cacheEnabled = false;
        }
      else {
        value = cache.getCachedText(style.kind);
      }
    }
    if (value == null) {
      value = format(style);
    }
    if (cacheEnabled) {
      cache.putCachedText(style.kind, value);
    }
    return value;
  }

  protected abstract String format(PrintStyle style);

  Class getClassPart(int index)
  {
    String name = getSignaturePart(index);
    Class clazz = ReflectFactory.loadClass(name, getLoader());
    return clazz;
  }

  public int getModifiers()
  {
    if (modifiers == -1) {
      modifiers = parseHexPart(0);
    }
    return modifiers;
  }

  /**
   * StringTokenizer skips empty tokens, so an empty part yields a zero-length array.
   */
  Class[] getClassArray(int index)
  {
    String list = getSignaturePart(index);
    StringTokenizer tok = new StringTokenizer(list, ":");
    int count = tok.countTokens();
    Class[] result = new Class[count];
    for (int i = 0; i < count; i++) {
      result[i] = ReflectFactory.loadClass(tok.nextToken(), getLoader());
    }
    return result;
  }

  /**
   * A name given to the constructor wins; a null name is read from part 1.
   */
  public String getName()
  {
    if (name == null) {
      name = getSignaturePart(1);
    }
    return name;
  }

  public Class getDeclaringClass()
  {
    if (declaringClass == null) {
      declaringClass = getClassPart(2);
    }
    return declaringClass;
  }

  public String getClassName() {
    if (className == null) {
      className = getDeclaringClass().getName();
    }
    return className;
  }

  MemberInfo(int modifiers, String cname, Class clazz) {
    this.modifiers = modifiers;
    name = cname;
    declaringClass = clazz;
  }

  @Override
  public final String toString()
  {
    return describe(PrintStyle.VERBOSE_STYLE);
  }
}
