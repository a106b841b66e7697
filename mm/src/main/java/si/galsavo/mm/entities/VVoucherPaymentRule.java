/*
 * Maps V_VOUCHERPAYMENTRULE rows to an entity keyed by idVoucherPaymentRule that links a voucher
 * type id to an article description and a service description. The primary key has no caption
 * metadata, idVoucherType appears only as a table column, and the two descriptions appear in both
 * tables and forms as text fields.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_VOUCHERPAYMENTRULE")
public class VVoucherPaymentRule implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idVoucherPaymentRule;
	/**
	 * Held as a plain Long rather than a JPA relationship, so loading a rule does not load any
	 * voucher type; callers resolve the id themselves.
	 */
	private Long idVoucherType;
	private String articleDescription;
	private String serviceDescription;

	public Long getIdVoucherPaymentRule() {
		return idVoucherPaymentRule;
	}

	public void setIdVoucherPaymentRule(Long idVoucherPaymentRule) {
		this.idVoucherPaymentRule = idVoucherPaymentRule;
	}

	@TableProperties(captionKey = "ID_VOUCHER_TYPE")
	public Long getIdVoucherType() {
		return idVoucherType;
	}

	public void setIdVoucherType(Long idVoucherType) {
		this.idVoucherType = idVoucherType;
	}

	@TableProperties(captionKey = "ARTICLE_DESCRIPTION_NS")
	@FormProperties(captionKey = "ARTICLE_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getArticleDescription() {
		return articleDescription;
	}

	public void setArticleDescription(String articleDescription) {
		this.articleDescription = articleDescription;
	}

	@TableProperties(captionKey = "SERVICE_DESCRIPTION_NS")
	@FormProperties(captionKey = "SERVICE_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getServiceDescription() {
		return serviceDescription;
	}

	public void setServiceDescription(String serviceDescription) {
		this.serviceDescription = serviceDescription;
	}
}
