/*
 * Serializable wrapper holding one untyped payment payload, with Lombok-generated accessors and
 * builder.
 */
package rensavik.moblie.healthwallet.common.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * @Description 결제 데이터 모델
 */
@Data
@Builder
public class PaymentDataModel implements Serializable {
    /**
     * Serializing succeeds only if the runtime object is itself serializable.
     */
    private Object data;
}
