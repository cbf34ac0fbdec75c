/*
 * Serializable Lombok wrapper carrying one untyped data value, created through its builder.
 */
package rensavik.moblie.healthwallet.common.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AuthDataModel implements Serializable {
    private Object data;    // 데이터
}
