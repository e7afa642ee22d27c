/*
 * Method description that adds a return type, taken lazily from signature part 6, and renders the
 * full method line in a given PrintStyle.
 */
package reflect.descriptor;

import tracing.core.api.member.MethodDescriptor;

class MethodInfo extends BaseMethodInfo implements MethodDescriptor
{
  Class returnType;

  MethodInfo(int modifiers, String cname, Class clazz, Class[] params, String[] paramNames, Class[] exceptions, Class returnClass)
  {
    super(modifiers, cname, clazz, params, paramNames, exceptions);
    returnType = returnClass;
  }

  public Class getReturnType()
  {
    if (returnType == null) {
      returnType = getClassPart(6);
    }

    return returnType;
  }

  @Override
  protected String format(PrintStyle style)
  {
    StringBuffer buf = new StringBuffer();

    buf.append(style.modifierPrefix(getModifiers()));
    // showParams controls the return type as well as the parameter list. In VERBOSE_STYLE a public
    // no-argument int size() of java.util.ArrayList prints "int java.util.ArrayList.size()".
    if (style.showParams) {
      buf.append(style.formatType(getReturnType()));
    }
    if (style.showParams) {
      buf.append(" ");
    }
    buf.append(style.formatTypeWithName(getDeclaringClass(), getClassName()));
    buf.append(".");
    buf.append(getName());

    style.appendParams(buf, getParameterTypes());
    style.appendThrows(buf, getExceptionTypes());
    return buf.toString();
  }
}
