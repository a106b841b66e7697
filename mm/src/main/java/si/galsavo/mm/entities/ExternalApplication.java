/*
 * Describes an external application's client credentials as a JPA entity on the
 * EXTERNALAPPLICATION table, and implements ValueNameRetrievable so it can act as a value/name
 * item. The TableProperties positions 1 to 7 and the FormProperties annotations declare how each
 * property is captioned and edited, and getCodebookFields lists the same seven properties with
 * matching caption keys. Equality and hashing both rest on the generated id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "EXTERNALAPPLICATION")
public class ExternalApplication implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idExternalApplication;
	private String applicationName;
	private String authProvider;
	private String clientId;
	private String clientSecret;
	private String tenantId;
	private String active;

	@TableProperties(captionKey = "ID_NS", position = 1)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getIdExternalApplication() {
		return idExternalApplication;
	}

	public void setIdExternalApplication(Long idExternalApplication) {
		this.idExternalApplication = idExternalApplication;
	}

	@TableProperties(captionKey = "NAME_NS", position = 2)
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	@TableProperties(captionKey = "AUTH_PROVIDER", position = 3)
	@FormProperties(captionKey = "AUTH_PROVIDER", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAuthProvider() {
		return authProvider;
	}

	public void setAuthProvider(String authProvider) {
		this.authProvider = authProvider;
	}

	@TableProperties(captionKey = "CLIENT_ID", position = 4)
	@FormProperties(captionKey = "CLIENT_ID", fieldType = FieldType.TEXT_FIELD)
	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	@TableProperties(captionKey = "CLIENT_SECRET", position = 5)
	@FormProperties(captionKey = "CLIENT_SECRET", fieldType = FieldType.TEXT_FIELD)
	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	@TableProperties(captionKey = "TENANT_ID", position = 6)
	@FormProperties(captionKey = "TENANT_ID", fieldType = FieldType.TEXT_FIELD)
	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	/**
	 * Edited as a Y/N check box: true maps to "Y" and false to "N".
	 */
	@TableProperties(captionKey = "ACTIVE_NS", position = 7)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	/**
	 * Builds a new fixed-size list on each call, so callers cannot add or remove entries; the
	 * property names and caption keys must stay in step with the getters and their annotations,
	 * and only the id entry passes true as its last argument.
	 */
	public List<CodebookField> getCodebookFields() {
		return Arrays.asList(new CodebookField("idExternalApplication", "ID_NS", Long.class, true),
				new CodebookField("applicationName", "NAME_NS", String.class, false),
				new CodebookField("authProvider", "AUTH_PROVIDER", String.class, false),
				new CodebookField("clientId", "CLIENT_ID", String.class, false),
				new CodebookField("clientSecret", "CLIENT_SECRET", String.class, false),
				new CodebookField("tenantId", "TENANT_ID", String.class, false),
				new CodebookField("active", "ACTIVE_NS", String.class, false));
	}

	/**
	 * The id is used as the value and the application name as both the name and the internal
	 * description, so an unsaved instance has a null value.
	 */
	@Override
	public Object getValue() {
		return idExternalApplication;
	}

	@Override
	public String getName() {
		return applicationName;
	}

	@Override
	public String getInternalDesc() {
		return applicationName;
	}

	/**
	 * Two distinct instances with null ids are never equal, so unsaved objects compare only by
	 * reference.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ExternalApplication)) {
			return false;
		}
		return idExternalApplication != null && idExternalApplication.equals(((ExternalApplication) o).idExternalApplication);
	}

	/**
	 * A null id hashes to 0; once the id is assigned, the hash becomes the id's own hash.
	 */
	@Override
	public int hashCode() {
		return idExternalApplication == null ? 0 : idExternalApplication.hashCode();
	}

}
