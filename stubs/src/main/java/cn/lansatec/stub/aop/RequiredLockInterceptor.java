// Stand-in for the framework's @RequiredLock aspect: an in-process lock per evaluated name, held for the call.
package cn.lansatec.stub.aop;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.intelligent.lock.annotation.RequiredLock;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.core.ParameterNameDiscoverer;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;

/**
 * 锁名为 name() 的 SpEL 值（参数按名称引用，如 #context、#key）；lockWaitTime 毫秒内拿不到锁则抛出 ServiceException
 */
public class RequiredLockInterceptor implements MethodInterceptor {

    private final ExpressionParser parser = new SpelExpressionParser();
    private final ParameterNameDiscoverer parameterNames = new DefaultParameterNameDiscoverer();
    private final ConcurrentMap<String, ReentrantLock> locks = new ConcurrentHashMap<>();

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        Method method = invocation.getMethod();
        if (invocation.getThis() != null) {
            method = AopUtils.getMostSpecificMethod(method, AopUtils.getTargetClass(invocation.getThis()));
        }
        RequiredLock annotation = AnnotationUtils.findAnnotation(method, RequiredLock.class);
        if (annotation == null) {
            return invocation.proceed();
        }
        MethodBasedEvaluationContext context = new MethodBasedEvaluationContext(null, method, invocation.getArguments(), parameterNames);
        String name = String.valueOf(parser.parseExpression(annotation.name()).getValue(context));
        ReentrantLock lock = locks.computeIfAbsent(name, key -> new ReentrantLock());
        if (!lock.tryLock(annotation.lockWaitTime(), TimeUnit.MILLISECONDS)) {
            throw new ServiceException("获取锁超时：" + name);
        }
        try {
            return invocation.proceed();
        } finally {
            lock.unlock();
        }
    }
}
