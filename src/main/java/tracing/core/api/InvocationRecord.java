/*
 * Interface for one recorded call, exposing its result as Object.
 */
package tracing.core.api;

/**
 * One recorded call of a method.
 */
public interface InvocationRecord
{
  public abstract Object getResult();
}
