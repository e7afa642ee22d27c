/*
 * Interface adding a method's return type to its parameter and exception types.
 */
package tracing.core.api.member;

/**
 * A method: an executable with a return type.
 */
public interface MethodDescriptor extends ExecutableInfo
{
  public abstract Class getReturnType();
}
