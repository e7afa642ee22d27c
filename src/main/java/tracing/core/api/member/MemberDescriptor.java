package tracing.core.api.member;

import tracing.core.api.Member;

/**
 * A member whose text may be read from a signature.
 */
public interface MemberDescriptor extends Member
{
}
