/*
 * Maps rows of the NNVIDEOSYSTEM table to a video system entry whose id the database generates.
 * The entry holds an active flag, a name, an outside-access flag, host, port and login
 * credentials. The annotated getName getter is also the source of the display name, while getValue
 * and getInternalDesc expose the id and the name.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNVIDEOSYSTEM")
public class NnvideoSystem implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert, so id stays null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String act;
	private String name;
	private String outsideAccess;
	private String host;
	private Integer port;
	private String username;
	private String password;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	/**
	 * This is the only getter here that serves both as a table/form field and as the display name.
	 * Renaming the name field affects both uses.
	 */
	@TableProperties(captionKey = "NAME_NS", position = 3)
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "OUTSIDE_ACCESS_NS", position = 4)
	@FormProperties(captionKey = "OUTSIDE_ACCESS_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getOutsideAccess() {
		return outsideAccess;
	}

	public void setOutsideAccess(String outsideAccess) {
		this.outsideAccess = outsideAccess;
	}

	@TableProperties(captionKey = "HOST_NS", position = 5)
	@FormProperties(captionKey = "HOST_NS", fieldType = FieldType.TEXT_FIELD)
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	@TableProperties(captionKey = "PORT_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "PORT_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	@TableProperties(captionKey = "USERNAME_NS", position = 7)
	@FormProperties(captionKey = "USERNAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Has only a form annotation, with PASSWORD_FIELD as its type. Unlike the other fields it has
	 * no TableProperties, so it is given no table position.
	 */
	@FormProperties(captionKey = "PASSWORD_NS", fieldType = FieldType.PASSWORD_FIELD)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Returns the generated Long id. The internal description is the same name that getName
	 * returns, so both texts are identical.
	 */
	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return name;
	}
}
