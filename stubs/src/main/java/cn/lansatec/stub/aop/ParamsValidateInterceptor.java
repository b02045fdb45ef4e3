// Stand-in for the framework's @LansatecParamsValidate aspect: validates the marked arguments with javax.validation.
package cn.lansatec.stub.aop;

import cn.lansatec.cloud.annotation.LansatecParamsValidate;
import cn.lansatec.cloud.exception.ServiceException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.core.annotation.AnnotationUtils;

/**
 * 校验 argsIndexs 所指的参数；首个违反的约束（按属性路径排序）抛出 ServiceException，编码为约束的 message，
 * 信息为该编码在 MessageSource 中的文字（没有则为编码本身）
 */
public class ParamsValidateInterceptor implements MethodInterceptor {

    private final ObjectProvider<Validator> validatorProvider;
    private final ObjectProvider<MessageSource> messageSourceProvider;
    private volatile Validator validator;

    public ParamsValidateInterceptor(ObjectProvider<Validator> validatorProvider, ObjectProvider<MessageSource> messageSourceProvider) {
        this.validatorProvider = validatorProvider;
        this.messageSourceProvider = messageSourceProvider;
    }

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        Method method = invocation.getMethod();
        if (invocation.getThis() != null) {
            method = AopUtils.getMostSpecificMethod(method, AopUtils.getTargetClass(invocation.getThis()));
        }
        LansatecParamsValidate annotation = AnnotationUtils.findAnnotation(method, LansatecParamsValidate.class);
        Object[] args = invocation.getArguments();
        if (annotation != null) {
            for (int index : annotation.argsIndexs()) {
                if (index >= 0 && index < args.length && args[index] != null) {
                    check(validator().validate(args[index]));
                }
            }
        }
        return invocation.proceed();
    }

    private void check(Set<ConstraintViolation<Object>> violations) {
        if (violations.isEmpty()) {
            return;
        }
        List<ConstraintViolation<Object>> sorted = new ArrayList<>(violations);
        sorted.sort(Comparator.comparing(v -> String.valueOf(v.getPropertyPath())));
        String code = sorted.get(0).getMessage();
        MessageSource messageSource = messageSourceProvider.getIfAvailable();
        String message = messageSource == null ? code : messageSource.getMessage(code, null, code, LocaleContextHolder.getLocale());
        throw new ServiceException(code, message);
    }

    private Validator validator() {
        if (validator == null) {
            Validator found = validatorProvider.getIfAvailable();
            validator = found != null ? found : Validation.buildDefaultValidatorFactory().getValidator();
        }
        return validator;
    }
}
