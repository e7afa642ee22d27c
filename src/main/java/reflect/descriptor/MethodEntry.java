/*
 * Pairs a name with a member and a parameter descriptor. It prints the text after the name's last
 * dash, followed by the member's description in parentheses; "t-run" gives "run(...)". format
 * casts the member to MemberInfo, so the member must be one.
 */
package reflect.descriptor;

import tracing.core.api.Member;
import tracing.core.api.MethodSignature;
import tracing.core.api.member.ParamDescriptor;

class MethodEntry
  implements MethodSignature
{
  String name;
  Member member;
  ParamDescriptor params;
  private int id;

  public MethodEntry(int id, String name, Member member, ParamDescriptor params)
  {
    this.name = name;
    this.member = member;
    this.params = params;
    this.id = id;
  }

  public String getName()
  {
    return name;
  }

  public Member getMember()
  {
    return member;
  }

  String format(PrintStyle style)
  {
    return style.stripModulePrefix(getName()) + "(" + ((MemberInfo)getMember()).describe(style) + ")";
  }

  @Override
  public final String toString()
  {
    return format(PrintStyle.VERBOSE_STYLE);
  }
}
