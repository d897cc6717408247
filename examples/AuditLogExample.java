/*
 * Builds and sends one operation log, one login log and one interface-call log through the fluent
 * builders. Each chain sets its fields and calls send last.
 */
import com.ai.aif.log4x.audit.common.AuditLog;
import com.ai.aif.log4x.audit.common.AuthCode;
import com.ai.aif.log4x.audit.common.EntityType;
import com.ai.aif.log4x.audit.common.InOutType;
import com.ai.aif.log4x.audit.common.SvcType;

/**
 * Sends one log of each kind; each arrives as one JSON line on standard output.
 */
public class AuditLogExample {
    public static void main(String[] args) {
        // The entity type is looked up by its label; the tests expect an unknown label to give
        // ENTITY_6.
        AuditLog.buildOpLog().region("bj").clientIp("10.1.1.2").subAccountId("sub01")
                .entityType(EntityType.getEntityType("修改")).entityName("order 1001").menu("orders")
                .desc("changed the delivery address").success(true).send();

        AuditLog.buildInOutLog().type(InOutType.LOGIN).region("bj").clientIp("10.1.1.2").subAccountId("sub01")
                .success(true).send();

        // startTime takes the current epoch milliseconds, which the tests show is sent as
        // formatted local time text.
        AuditLog.buildInterfaceLog().type(SvcType.HTTP).consumer("crm").provider("billing").serverAddr("10.1.1.3")
                .endpoint("http://billing/bill").serviceName("bill").auth(AuthCode.SUCCESS)
                .reqBody("{\"orderId\":1001}").rspBody("{\"code\":0}").retCode("0")
                .startTime(System.currentTimeMillis()).elapsedTime(12).success(true).send();
    }
}
