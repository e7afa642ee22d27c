package tracing.core.api;

/**
 * A named method entry; its toString gives the text.
 */
public interface MethodSignature
{
}
