/*
 * Interface for a class member, exposing its modifiers as an int.
 */
package tracing.core.api;

/**
 * A described member of a class.
 */
public interface Member
{
  public abstract int getModifiers();
}
