// Stand-in for the maker's framework and platform clients: registers the working stand-in beans whenever stubs is on the classpath.
package cn.lansatec.stub;

import cn.lansatec.client.cwoscomponent.intelligent.application.service.ApplicationImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.biology.service.BiologyToolService;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceApplicationService;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceAreaService;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceDistrictService;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceService;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceSettingService;
import cn.lansatec.client.cwoscomponent.intelligent.file.service.FileService;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStorePersonService;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.label.service.LabelService;
import cn.lansatec.client.cwoscomponent.intelligent.organization.service.OrganizationService;
import cn.lansatec.client.cwoscomponent.intelligent.person.service.PersonService;
import cn.lansatec.client.cwoscomponent.intelligent.record.service.AcsRecordThreeSendService;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.service.SysettingAreaService;
import cn.lansatec.client.resource.application.service.ApplicationService;
import cn.lansatec.cloud.annotation.LansatecParamsValidate;
import cn.lansatec.cloud.context.LansatecSessionContextHolder;
import cn.lansatec.cloud.serial.UUIDSerial;
import cn.lansatec.event.LansatecEventManager;
import cn.lansatec.intelligent.davinci.storage.manager.FilePartManager;
import cn.lansatec.intelligent.davinci.storage.manager.FileStorageManager;
import cn.lansatec.intelligent.lock.annotation.RequiredLock;
import cn.lansatec.serial.code.AbstractGeneralCode;
import cn.lansatec.stub.aop.ParamsValidateInterceptor;
import cn.lansatec.stub.aop.RequiredLockInterceptor;
import cn.lansatec.stub.event.RedisEventBus;
import cn.lansatec.stub.service.StubAcsRecordThreeSendService;
import cn.lansatec.stub.service.StubApplicationImageStoreService;
import cn.lansatec.stub.service.StubApplicationService;
import cn.lansatec.stub.service.StubDeviceAreaService;
import cn.lansatec.stub.service.StubDeviceDistrictService;
import cn.lansatec.stub.service.StubDeviceImageStoreService;
import cn.lansatec.stub.service.StubDeviceService;
import cn.lansatec.stub.service.StubDeviceSettingService;
import cn.lansatec.stub.service.StubFileService;
import cn.lansatec.stub.service.StubImageStorePersonService;
import cn.lansatec.stub.service.StubImageStoreService;
import cn.lansatec.stub.service.StubLabelService;
import cn.lansatec.stub.service.StubOrganizationService;
import cn.lansatec.stub.service.StubPersonService;
import cn.lansatec.stub.service.StubSysettingAreaService;
import cn.lansatec.stub.storage.LocalDisk;
import cn.lansatec.stub.storage.LocalFilePartManager;
import cn.lansatec.stub.storage.LocalFileStorageManager;
import cn.lansatec.stub.web.StubRemoteController;

import java.io.IOException;

import javax.validation.Validator;

import org.springframework.aop.Advisor;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.aop.support.annotation.AnnotationMatchingPointcut;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Role;
import org.springframework.core.Ordered;
import org.springframework.core.io.ResourceLoader;
import org.springframework.data.redis.connection.RedisConnectionFactory;

/**
 * 模拟的框架与平台：数据来自 stub.data-file（默认 classpath:stub-data.json），文件存到 stub.storage.dir，
 * 事件走 Redis 发布订阅，远程 HTTP 接口由本应用自己提供（stub.http.enabled=false 可关闭）。项目自己提供的 bean 优先。
 */
@Configuration
@AutoConfigureAfter(RedisAutoConfiguration.class)
public class StubAutoConfiguration {

    @Bean
    public StubStore stubStore(ResourceLoader resourceLoader,
                               @Value("${stub.data-file:classpath:stub-data.json}") String dataFile) throws IOException {
        return new StubStore(resourceLoader.getResource(dataFile));
    }

    // ---- 平台服务 ----

    @Bean
    @ConditionalOnMissingBean(DeviceService.class)
    public DeviceService deviceService(StubStore store) {
        return new StubDeviceService(store);
    }

    @Bean
    @ConditionalOnMissingBean(DeviceImageStoreService.class)
    public DeviceImageStoreService deviceImageStoreService(StubStore store) {
        return new StubDeviceImageStoreService(store);
    }

    @Bean
    @ConditionalOnMissingBean(DeviceAreaService.class)
    public DeviceAreaService deviceAreaService(StubStore store) {
        return new StubDeviceAreaService(store);
    }

    @Bean
    @ConditionalOnMissingBean(DeviceDistrictService.class)
    public DeviceDistrictService deviceDistrictService(StubStore store) {
        return new StubDeviceDistrictService(store);
    }

    @Bean
    @ConditionalOnMissingBean(DeviceSettingService.class)
    public DeviceSettingService deviceSettingService(StubStore store) {
        return new StubDeviceSettingService(store);
    }

    @Bean
    @ConditionalOnMissingBean(DeviceApplicationService.class)
    public DeviceApplicationService deviceApplicationService() {
        return new DeviceApplicationService() {
        };
    }

    @Bean
    @ConditionalOnMissingBean(BiologyToolService.class)
    public BiologyToolService biologyToolService() {
        return new BiologyToolService() {
        };
    }

    @Bean
    @ConditionalOnMissingBean(ApplicationService.class)
    public ApplicationService applicationService(StubStore store) {
        return new StubApplicationService(store);
    }

    @Bean
    @ConditionalOnMissingBean(ApplicationImageStoreService.class)
    public ApplicationImageStoreService applicationImageStoreService(StubStore store) {
        return new StubApplicationImageStoreService(store);
    }

    @Bean
    @ConditionalOnMissingBean(ImageStoreService.class)
    public ImageStoreService imageStoreService(StubStore store) {
        return new StubImageStoreService(store);
    }

    @Bean
    @ConditionalOnMissingBean(ImageStorePersonService.class)
    public ImageStorePersonService imageStorePersonService(StubStore store) {
        return new StubImageStorePersonService(store);
    }

    @Bean
    @ConditionalOnMissingBean(PersonService.class)
    public PersonService personService(StubStore store) {
        return new StubPersonService(store);
    }

    @Bean
    @ConditionalOnMissingBean(LabelService.class)
    public LabelService labelService(StubStore store) {
        return new StubLabelService(store);
    }

    @Bean
    @ConditionalOnMissingBean(OrganizationService.class)
    public OrganizationService organizationService(StubStore store) {
        return new StubOrganizationService(store);
    }

    @Bean
    @ConditionalOnMissingBean(SysettingAreaService.class)
    public SysettingAreaService sysettingAreaService(StubStore store) {
        return new StubSysettingAreaService(store);
    }

    @Bean
    @ConditionalOnMissingBean(FileService.class)
    public FileService fileService() {
        return new StubFileService();
    }

    @Bean
    @ConditionalOnMissingBean(AcsRecordThreeSendService.class)
    public AcsRecordThreeSendService acsRecordThreeSendService(StubStore store) {
        return new StubAcsRecordThreeSendService(store);
    }

    // ---- 框架 ----

    @Bean
    @ConditionalOnMissingBean(LansatecSessionContextHolder.class)
    public LansatecSessionContextHolder lansatecSessionContextHolder() {
        return new LansatecSessionContextHolder();
    }

    @Bean
    @ConditionalOnMissingBean(UUIDSerial.class)
    public UUIDSerial uuidSerial() {
        return new UUIDSerial();
    }

    @Bean
    @ConditionalOnMissingBean(AbstractGeneralCode.class)
    public AbstractGeneralCode generalCode() {
        return new StubGeneralCode();
    }

    @Bean
    @ConditionalOnMissingBean(LansatecEventManager.class)
    public RedisEventBus lansatecEventManager(RedisConnectionFactory redisConnectionFactory) {
        return new RedisEventBus(redisConnectionFactory);
    }

    @Bean
    public LocalDisk stubLocalDisk(@Value("${stub.storage.dir:${java.io.tmpdir}/elevator-storage}") String dir) {
        return new LocalDisk(dir);
    }

    @Bean
    @ConditionalOnMissingBean(FileStorageManager.class)
    public FileStorageManager fileStorageManager(LocalDisk stubLocalDisk) {
        return new LocalFileStorageManager(stubLocalDisk);
    }

    @Bean
    @ConditionalOnMissingBean(FilePartManager.class)
    public FilePartManager filePartManager(LocalDisk stubLocalDisk) {
        return new LocalFilePartManager(stubLocalDisk);
    }

    /**
     * 以基础设施角色注册，任一自动代理器（@EnableAspectJAutoProxy 或事务的）都会用上；先于事务执行。
     */
    @Bean
    @Role(BeanDefinition.ROLE_INFRASTRUCTURE)
    public static Advisor lansatecParamsValidateAdvisor(ObjectProvider<Validator> validator, ObjectProvider<MessageSource> messageSource) {
        DefaultPointcutAdvisor advisor = new DefaultPointcutAdvisor(AnnotationMatchingPointcut.forMethodAnnotation(LansatecParamsValidate.class),
                new ParamsValidateInterceptor(validator, messageSource));
        advisor.setOrder(Ordered.HIGHEST_PRECEDENCE + 20);
        return advisor;
    }

    @Bean
    @Role(BeanDefinition.ROLE_INFRASTRUCTURE)
    public static Advisor requiredLockAdvisor() {
        DefaultPointcutAdvisor advisor = new DefaultPointcutAdvisor(AnnotationMatchingPointcut.forMethodAnnotation(RequiredLock.class),
                new RequiredLockInterceptor());
        advisor.setOrder(Ordered.HIGHEST_PRECEDENCE + 10);
        return advisor;
    }

    // ---- 远程 HTTP 接口 ----

    @Bean
    @ConditionalOnWebApplication
    @ConditionalOnProperty(prefix = "stub.http", name = "enabled", matchIfMissing = true)
    public StubRemoteController stubRemoteController(StubStore store, ObjectProvider<FileService> fileService) {
        return new StubRemoteController(store, fileService);
    }
}
