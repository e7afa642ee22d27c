/*
 * Records one invocation's method, target instance, result and arguments; only the result has a
 * getter, and toString shows the method's text.
 */
package reflect.descriptor;

import tracing.core.api.InvocationResult;
import tracing.core.api.MethodSignature;

class ProxyInvocation
  implements InvocationResult
{
  MethodSignature method;
  Object instance;
  Object result;
  Object[] args;

  @Override
  public Object getResult()
  {
    return result;
  }

  public ProxyInvocation(MethodSignature m, Object i, Object r, Object[] a) {
    method = m;
    instance = i;
    result = r;
    args = a;
  }

  @Override
  public final String toString() {
    return this.method.toString();
  }
}
