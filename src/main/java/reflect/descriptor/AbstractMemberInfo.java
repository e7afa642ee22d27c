/*
 * Joins MemberInfo's signature handling with the MemberDescriptor interface, passing its
 * constructor arguments straight up.
 */
package reflect.descriptor;

import tracing.core.api.member.MemberDescriptor;

abstract class AbstractMemberInfo extends MemberInfo implements MemberDescriptor
{
  AbstractMemberInfo(int modifiers, String cname, Class clazz)
  {
    super(modifiers, cname, clazz);
  }
}
