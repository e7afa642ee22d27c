package tracing.core.api;

/**
 * A recorded call that holds the value the call returned.
 */
public interface InvocationResult extends InvocationRecord
{
}
