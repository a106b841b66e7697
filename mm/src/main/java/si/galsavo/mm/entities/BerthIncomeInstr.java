package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.PostLoad;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;

/**
 * Row of BERTHINCOMEINSTR. The annotated getters drive the generated table columns and form
 * fields.
 */
@Entity
@Table(name = "BERTHINCOMEINSTR")
public class BerthIncomeInstr implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBerthIncomeInstr;
	/**
	 * Not persisted. It starts true so that an instance built in code counts as new until it is
	 * loaded from the database.
	 */
	@Transient
	private boolean newEntry = true;
	private Long kat;
	private Long timekat;
	private String service;
	private String calculateType;
	private Long calculateId;
	private LocalDate dateCalculate;
	private Long nnlocationId;
	private String object;
	private String calculation;

	public Long getIdBerthIncomeInstr() {
		return idBerthIncomeInstr;
	}

	public void setIdBerthIncomeInstr(Long idBerthIncomeInstr) {
		this.idBerthIncomeInstr = idBerthIncomeInstr;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * Runs only after the persistence provider loads a row, so only instances read from the
	 * database report newEntry as false.
	 */
	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	/**
	 * kat and timekat both pick from MNnkateg by idKat, so both hold ids of the same kind.
	 */
	@TableProperties(captionKey = "KAT")
	@FormProperties(captionKey = "KAT", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = Long.class, beanPropertyId = "idKat")
	public Long getKat() {
		return kat;
	}

	public void setKat(Long kat) {
		this.kat = kat;
	}

	@TableProperties(captionKey = "TIMEKAT")
	@FormProperties(captionKey = "TIMEKAT", fieldType = FieldType.COMBO_BOX, beanClass = MNnkateg.class, beanIdClass = Long.class, beanPropertyId = "idKat")
	public Long getTimekat() {
		return timekat;
	}

	public void setTimekat(Long timekat) {
		this.timekat = timekat;
	}

	@TableProperties(captionKey = "SERVICE")
	@FormProperties(captionKey = "SERVICE", fieldType = FieldType.COMBO_BOX, beanClass = MNnstomar.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	@TableProperties(captionKey = "CALCULATE_TYPE")
	@FormProperties(captionKey = "CALCULATE_TYPE")
	public String getCalculateType() {
		return calculateType;
	}

	public void setCalculateType(String calculateType) {
		this.calculateType = calculateType;
	}

	@TableProperties(captionKey = "CALCULATE_ID")
	@FormProperties(captionKey = "CALCULATE_ID", inputType = InputType.NUMBER)
	public Long getCalculateId() {
		return calculateId;
	}

	public void setCalculateId(Long calculateId) {
		this.calculateId = calculateId;
	}

	@TableProperties(captionKey = "DATE_CALCULATE")
	@FormProperties(captionKey = "DATE_CALCULATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDateCalculate() {
		return dateCalculate;
	}

	public void setDateCalculate(LocalDate dateCalculate) {
		this.dateCalculate = dateCalculate;
	}

	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "OBJECT")
	@FormProperties(captionKey = "OBJECT", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	/**
	 * The combo stores the value property of the chosen NameValueData, not its translated label.
	 */
	@TableProperties(captionKey = "CALCULATION")
	@FormProperties(captionKey = "CALCULATION", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getCalculation() {
		return calculation;
	}

	public void setCalculation(String calculation) {
		this.calculation = calculation;
	}

	/**
	 * Two instances are equal only when both carry the same non-null id. An unsaved instance
	 * equals only itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BerthIncomeInstr)) {
			return false;
		}
		return idBerthIncomeInstr != null && idBerthIncomeInstr.equals(((BerthIncomeInstr) o).idBerthIncomeInstr);
	}

	/**
	 * This is constant per class, so the hash does not change when the database assigns the id on
	 * insert. Equal objects still share a hash.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public enum BerthIncomeCalcType {
		DEFAULT("DEFAULT");

		private final String code;

		BerthIncomeCalcType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Each item's label is the translation keyed by the constant name (for example "DEFAULT"),
		 * and its value is the stored code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (BerthIncomeCalcType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}
}
