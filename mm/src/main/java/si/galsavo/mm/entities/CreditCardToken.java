/*
 * JPA entity for the CREDITCARDTOKEN table holding one token string under a generated id, with the
 * token exposed as a form field captioned TOKEN. Equality is by reference, since equals is not
 * overridden.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;

@Entity
@Table(name = "CREDITCARDTOKEN")
public class CreditCardToken implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idCreditCardToken;
	private String token;

	@FormProperties(captionKey = "TOKEN")
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Long getIdCreditCardToken() {
		return idCreditCardToken;
	}

	public void setIdCreditCardToken(Long idCreditCardToken) {
		this.idCreditCardToken = idCreditCardToken;
	}

}
