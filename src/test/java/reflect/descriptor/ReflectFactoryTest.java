/*
 * Checks what ReflectFactory builds from plain strings: a method descriptor parsed from type
 * names, colon-separated parameter lists and a modifier number, and the entry, parameter and
 * invocation records built on it. All tests share one factory made with "indexOf" and
 * String.class, and indexOf() builds a fresh descriptor on each call.
 */
package reflect.descriptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import tracing.core.api.InvocationRecord;
import tracing.core.api.MethodSignature;
import tracing.core.api.member.MethodDescriptor;

public class ReflectFactoryTest
{
  private final ReflectFactory factory = new ReflectFactory("indexOf", String.class);

  private MethodDescriptor indexOf()
  {
    // Types and names pair by position across the colon lists (String with str, int with from);
    // "1" is the modifier value, which prints as public.
    return factory.createMethod("1", "indexOf", "java.lang.String", "java.lang.String:int", "str:from",
        "java.lang.IllegalStateException", "int");
  }

  @Test
  public void methodTextAndTypes()
  {
    MethodDescriptor m = indexOf();
    assertEquals("int java.lang.String.indexOf(String, int)", m.toString());
    assertArrayEquals(new Class[] { String.class, int.class }, m.getParameterTypes());
    assertArrayEquals(new Class[] { IllegalStateException.class }, m.getExceptionTypes());
    assertSame(int.class, m.getReturnType());
    assertEquals(1, m.getModifiers());
  }

  @Test
  public void noTypeMarkerPrintsAnonymous()
  {
    // A "*" type resolves to no class and prints as ANONYMOUS, for the return type and the
    // parameter list alike.
    MethodDescriptor m = factory.createMethod("1", "run", "java.lang.Thread", "*", "", "", "*");
    assertEquals("ANONYMOUS java.lang.Thread.run(ANONYMOUS)", m.toString());
  }

  @Test
  public void cacheKeepsOneTextPerStyleKind()
  {
    MethodInfo m = (MethodInfo)indexOf();
    assertEquals("int java.lang.String.indexOf(String, int)", m.toString());
    // The compact style adds the modifier and fully qualified parameter types; the next toString
    // shows that the cached default text survives.
    assertEquals("public int java.lang.String.indexOf(java.lang.String, int)", m.describe(PrintStyle.COMPACT_STYLE));
    assertEquals("int java.lang.String.indexOf(String, int)", m.toString());
  }

  @Test
  public void entryTextIsNameAfterLastDashWithMemberText()
  {
    MethodDescriptor run = factory.createMethod("1", "run", "java.lang.Thread", "", "", "", "void");
    assertEquals("run(void java.lang.Thread.run())", factory.createEntry("x-y-run", run, 0).toString());
  }

  @Test
  public void paramTextIsNameAndPosition()
  {
    // The name comes from the factory's constructor argument and is not passed here.
    assertEquals("indexOf:2", factory.createParam(2, 0).toString());
  }

  @Test
  public void invocationKeepsResultAndMethodText()
  {
    MethodSignature entry = factory.createEntry("indexOf", indexOf(), 0);
    Object result = Integer.valueOf(42);
    InvocationRecord call = ReflectFactory.createInvocation(entry, result, "target");
    assertSame(result, call.getResult());
    assertEquals(entry.toString(), call.toString());
  }
}
