/*
 * Builds method, parameter and entry descriptors for one named method of a given class.
 * createMethod parses string fields (hex modifiers and colon-separated type lists) into a
 * MethodInfo. It also stores them, joined by dashes, as that MethodInfo's signature for lazy
 * lookups. Class names are resolved by loadClass through the declaring class's loader, with
 * primitives taken from a fixed table. createEntry numbers entries from a per-factory counter and
 * attaches a ParamInfo built from the factory's own method name and class.
 */
package reflect.descriptor;

import java.util.Hashtable;
import java.util.StringTokenizer;

import tracing.core.api.InvocationRecord;
import tracing.core.api.Member;
import tracing.core.api.MethodSignature;
import tracing.core.api.member.MethodDescriptor;
import tracing.core.api.member.ParamDescriptor;

public final class ReflectFactory
{
  String name;
  Class declaringClass;
  int counter;
  ClassLoader loader;
  static Hashtable PRIMITIVE_TYPES = new Hashtable();

  private static Object[] NO_ARGS = new Object[0];

  /**
   * Cached ClassNotFoundException class, returned for every name that cannot be loaded.
   */
  static Class notFoundClass = null;

  public static InvocationRecord createInvocation(MethodSignature m, Object result, Object instance)
  {
    // Every invocation shares the same empty argument array.
    return new ProxyInvocation(m, instance, result, NO_ARGS);
  }

  /**
   * Turns a missing class into an unchecked NoClassDefFoundError that carries the same message.
   */
  static Class forName(String value)
  {
    try {
      return Class.forName(value);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  static Class loadClass(String typeName, ClassLoader loader)
  {
    // "*" means no type and yields null; a getter that reads that part later gets null again.
    if (typeName.equals("*")) {
      return null;
    }
    Class clazz = (Class)PRIMITIVE_TYPES.get(typeName);
    if (clazz == null) {
      try {
        if (loader == null)
          clazz = Class.forName(typeName);
        else {
          // Passing false loads the class without running its static initializers.
          clazz = Class.forName(typeName, false, loader);
        }
      }
      catch (ClassNotFoundException ex) {
        // A name that cannot be found maps to ClassNotFoundException.class instead of failing.
        if (notFoundClass == null) {
          clazz = forName("java.lang.ClassNotFoundException");
          notFoundClass = clazz;
        } else
          clazz = notFoundClass;
      }
    }
    return clazz;
  }

  public MethodDescriptor createMethod(String modifiers, String name, String clazz, String parameters, String parameterNames, String exceptionClasses, String returnTypes)
  {
    // Modifiers are hex: "9" gives 9, "19" gives 25.
    int mods = Integer.parseInt(modifiers, 16);
    Class aClass = loadClass(clazz, loader);

    StringTokenizer tok = new StringTokenizer(parameters, ":");
    int count = tok.countTokens();
    Class[] params = new Class[count];
    for (int i = 0; i < count; i++) {
      String str = tok.nextToken();
      Class param = loadClass(str, loader);
      params[i] = param;
    }

    // Empty lists produce zero-length arrays, because StringTokenizer skips empty tokens;
    // "int:long" gives two entries.
    tok = new StringTokenizer(parameterNames, ":");
    count = tok.countTokens();
    String[] paramNames = new String[count];
    for (int i = 0; i < count; i++) {
      String str = tok.nextToken();
      paramNames[i] = str;
    }
    tok = new StringTokenizer(exceptionClasses, ":");
    count = tok.countTokens();
    Class[] exceptions = new Class[count];
    for (int i = 0; i < count; i++) {
      String str = tok.nextToken();
      Class ex = loadClass(str, loader);
      exceptions[i] = ex;
    }

    Class retn = loadClass(returnTypes, loader);

    MethodInfo method = new MethodInfo(mods, name, aClass, params, paramNames, exceptions, retn);
    // A field left null, such as a "*" return type, is read from this signature when queried.
    method.signature = modifiers + "-" + name + "-" + clazz + "-" + parameters + "-" + parameterNames + "-" + exceptionClasses + "-" + returnTypes;
    return method;
  }

  public ParamDescriptor createParam(int position, int level)
  {
    // The name and class come from the factory, not from the arguments; only position varies.
    return new ParamInfo(declaringClass, name, position);
  }

  public MethodSignature createEntry(String name, Member member, int position)
  {
    // Ids run 0, 1, 2 and so on, per factory.
    return new MethodEntry(counter++, name, member, createParam(position, -1));
  }

  static
  {
    PRIMITIVE_TYPES.put("void", Void.TYPE);
    PRIMITIVE_TYPES.put("boolean", Boolean.TYPE);
    PRIMITIVE_TYPES.put("byte", Byte.TYPE);
    PRIMITIVE_TYPES.put("char", Character.TYPE);
    PRIMITIVE_TYPES.put("short", Short.TYPE);
    PRIMITIVE_TYPES.put("int", Integer.TYPE);
    PRIMITIVE_TYPES.put("long", Long.TYPE);
    PRIMITIVE_TYPES.put("float", Float.TYPE);
    PRIMITIVE_TYPES.put("double", Double.TYPE);
  }

  public ReflectFactory(String method, Class declaringClass)
  {
    name = method;
    this.declaringClass = declaringClass;
    counter = 0;
    // Used for every loadClass call; a null loader makes loadClass fall back to Class.forName with
    // the caller's loader.
    loader = declaringClass.getClassLoader();
  }
}
