package rensavik.moblie.healthwallet.common.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * @Description 支付数据数据模型
 */
@Data
@Builder
public class PaymentDataModel implements Serializable {
    /**
     * Typed Object, so serialization succeeds only if the runtime value is Serializable.
     */
    private Object data;
}
