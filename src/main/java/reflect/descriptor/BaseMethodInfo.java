/*
 * Adds parameter types, parameter names and exception types to a member description. Values come
 * from the constructor; when one is null, it is loaded on first request from signature part 3 or
 * 5.
 */
package reflect.descriptor;

import tracing.core.api.member.ExecutableInfo;

abstract class BaseMethodInfo extends AbstractMemberInfo implements ExecutableInfo
{
  Class[] parameterTypes;
  String[] parameterNames;
  Class[] exceptionTypes;

  BaseMethodInfo(int modifiers, String cname, Class clazz, Class[] params, String[] paramNames, Class[] exceptions)
  {
    super(modifiers, cname, clazz);
    parameterTypes = params;
    parameterNames = paramNames;
    exceptionTypes = exceptions;
  }

  /**
   * A null field is filled once from the colon-separated part 3; "int:long" gives {int, long}.
   */
  public Class[] getParameterTypes()
  {
    if (parameterTypes == null) {
      parameterTypes = getClassArray(3);
    }
    return parameterTypes;
  }

  public Class[] getExceptionTypes()
  {
    if (exceptionTypes == null) {
      exceptionTypes = getClassArray(5);
    }
    return exceptionTypes;
  }
}
