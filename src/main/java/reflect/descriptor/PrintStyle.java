/*
 * Sets of formatting switches used to render types, modifiers, parameter lists and throws clauses
 * as text. Three presets are built in the static block, and kind numbers them 0, 1 and 2 so that
 * MemberInfo can cache text per preset. formatType shortens names by simpleTypeNames, while
 * formatTypeWithName uses simpleArgNames. This lets a method's declaring class be printed
 * differently from its other types.
 */
package reflect.descriptor;

import java.lang.reflect.Modifier;

class PrintStyle
{
  int kind;
  boolean simpleTypeNames = true;

  boolean showParams = true;

  boolean showThrows = false;

  boolean showModifiers = false;

  boolean simpleArgNames = false;

  boolean showDefaults = true;

  boolean showPackages = true;

  boolean showModifiersAll = true;
  static PrintStyle DEFAULT_STYLE = new PrintStyle();
  static PrintStyle VERBOSE_STYLE;
  static PrintStyle COMPACT_STYLE;

  /**
   * With showModifiers on, 9 gives "public static " with a trailing space; 0 gives an empty string
   * either way.
   */
  String modifierPrefix(int modifiers)
  {
    String name;
    if (!showModifiers) {
      name = "";
    }
    else {
      String text = Modifier.toString(modifiers);
      if (text.length() == 0)
        name = "";
      else {
        name = text + " ";
      }
    }
    return name;
  }

  public String formatType(Class clazz) {
    return formatTypeName(clazz, clazz == null ? null : clazz.getName(), simpleTypeNames);
  }

  public String formatTypeWithName(Class clazz, String name) {
    return formatTypeName(clazz, name, simpleArgNames);
  }

  /**
   * Null prints "ANONYMOUS". Arrays recurse on the component type and add "[]" per level, so
   * int[][] prints "int[][]". "java.util.Map$Entry" becomes "Map.Entry" when shortened and
   * "java.util.Map.Entry" otherwise.
   */
  String formatTypeName(Class type, String testName, boolean shorty)
  {
    if (type == null)
      return "ANONYMOUS";
    else if (type.isArray()) {
      Class ofType = type.getComponentType();
      return formatTypeName(ofType, ofType.getName(), shorty) + "[]";
    }

    String name = shorty ? simpleName(testName).replace('$', '.') : testName.replace('$', '.');

    return name;
  }

  /**
   * Keeps the text after the last dash: "a-b-run" gives "run", and a value with no dash is
   * returned unchanged.
   */
  String stripModulePrefix(String value)
  {
    int index = value.lastIndexOf('-');
    if (index != -1) {
      value = value.substring(index + 1);
    }
    return value;
  }

  public void appendTypes(StringBuffer buf, Class[] types)
  {
    for (int i = 0; i < types.length; i++) {
      if (i > 0) {
        buf.append(", ");
      }
      buf.append(formatType(types[i]));
    }
  }

  String simpleName(String name)
  {
    int index = name.lastIndexOf('.');
    if (index != -1) {
      name = name.substring(index + 1);
    }
    return name;
  }

  public void appendParams(StringBuffer buf, Class[] params) {
    if (params == null) {
      return;
    }
    // Without showParams only the arity shows: "()" for none, "(..)" for one or more.
    if (!showParams)
      if (params.length == 0)
        buf.append("()");
      else
        buf.append("(..)");
    else {
      buf.append("(");
      appendTypes(buf, params);
      buf.append(")");
    }
  }

  public void appendThrows(StringBuffer buf, Class[] excepties)
  {
    // All three presets leave showThrows false, so none of them prints a throws clause.
    if ((showThrows) && (excepties != null) && (excepties.length != 0)) {
      buf.append(" throws ");
      appendTypes(buf, excepties);
    }
  }

  static
  {
    // DEFAULT_STYLE prints short names and hides parameter types, so ArrayList.size() renders as
    // "ArrayList.size()".
    DEFAULT_STYLE.simpleTypeNames = true;
    DEFAULT_STYLE.showParams = false;
    DEFAULT_STYLE.showThrows = false;
    DEFAULT_STYLE.showModifiers = false;
    DEFAULT_STYLE.simpleArgNames = true;
    DEFAULT_STYLE.showDefaults = false;
    DEFAULT_STYLE.showPackages = false;
    DEFAULT_STYLE.kind = 0;

    VERBOSE_STYLE = new PrintStyle();
    VERBOSE_STYLE.simpleTypeNames = true;
    VERBOSE_STYLE.showParams = true;
    VERBOSE_STYLE.showThrows = false;
    VERBOSE_STYLE.showModifiers = false;
    VERBOSE_STYLE.simpleArgNames = false;
    VERBOSE_STYLE.kind = 1;

    // COMPACT_STYLE adds modifiers and full type names: "public int java.util.ArrayList.size()".
    COMPACT_STYLE = new PrintStyle();
    COMPACT_STYLE.simpleTypeNames = false;
    COMPACT_STYLE.showParams = true;
    COMPACT_STYLE.showThrows = false;
    COMPACT_STYLE.showModifiers = true;
    COMPACT_STYLE.simpleArgNames = false;
    COMPACT_STYLE.showModifiersAll = false;
    COMPACT_STYLE.kind = 2;
  }
}
