/*
 * Holds one parameter's declaring class, name and index; toString joins the name and index, so
 * "run" at 2 gives "run:2".
 */
package reflect.descriptor;

import tracing.core.api.member.ParamDescriptor;

class ParamInfo
  implements ParamDescriptor
{
  Class declaringClass;
  String name;
  int index;

  public String getName()
  {
    return name;
  }

  public int getIndex()
  {
    return index;
  }

  @Override
  public String toString()
  {
    return getName() + ":" + getIndex();
  }

  ParamInfo(Class clazz, String cname, int idx) {
    declaringClass = clazz;
    name = cname;
    index = idx;
  }
}
