/*
 * Maps STORITVEDODATKI rows, each linking three String codes, storitev, ntip and ndodatek, chosen
 * from MNnstomar, Nntip and Nndodatki by sifra, to a location id from Nnlocation. Table and form
 * annotations give the columns positions 1 to 5 and render the links as combos. getCodebookFields
 * repeats the same five properties with their caption keys and Java types as CodebookField
 * descriptors, so it must stay in step with the fields and annotations.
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
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.mm.utils.data.CodebookField;

@Entity
@Table(name = "STORITVEDODATKI")
public class StoritveDodatki implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String storitev;
	private String ntip;
	private String ndodatek;
	private Long nnlocationId;

	/**
	 * The database generates id, yet the form also declares it as a numeric text field.
	 */
	@TableProperties(captionKey = "ID_NS", position = 1)
	@FormProperties(captionKey = "ID_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "SERVICE_NS", position = 2)
	@FormProperties(captionKey = "SERVICE_NS", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	@TableProperties(captionKey = "TYPE_NS", position = 3)
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nntip.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNtip() {
		return ntip;
	}

	public void setNtip(String ntip) {
		this.ntip = ntip;
	}

	@TableProperties(captionKey = "ADDITIVE_NP", position = 4)
	@FormProperties(captionKey = "ADDITIVE_NP", fieldType = FieldType.COMBO_BOX, beanClass = Nndodatki.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getNdodatek() {
		return ndodatek;
	}

	public void setNdodatek(String ndodatek) {
		this.ndodatek = ndodatek;
	}

	@TableProperties(captionKey = "MARINA_LOCATION", position = 5)
	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * Returns a new fixed-size list on each call, and Arrays.asList rejects add and remove. The
	 * property names are plain strings, so renaming a field without editing them breaks the match.
	 * Only the id entry has its boolean flag set to true.
	 */
	public List<CodebookField> getCodebookFields() {
		return Arrays.asList(new CodebookField("id", "ID_NS", Long.class, true), new CodebookField("storitev", "SERVICE_NS", String.class, false),
				new CodebookField("ntip", "TYPE_NS", String.class, false), new CodebookField("ndodatek", "ADDITIVE_NP", String.class, false),
				new CodebookField("nnlocationId", "MARINA_LOCATION", Long.class, false));
	}
}
