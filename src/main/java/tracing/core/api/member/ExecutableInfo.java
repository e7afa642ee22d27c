/*
 * Interface adding a member's parameter types and declared exception types as Class arrays.
 */
package tracing.core.api.member;

/**
 * A member that takes parameters and may throw.
 */
public interface ExecutableInfo extends MemberDescriptor
{
  public abstract Class[] getParameterTypes();

  public abstract Class[] getExceptionTypes();
}
