package tracing.core.api.member;

/**
 * A parameter named by its position; its toString gives the text.
 */
public interface ParamDescriptor
{
}
