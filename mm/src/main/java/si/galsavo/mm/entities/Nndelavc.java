/*
 * Persists a row keyed by the string code sifra, holding an active flag, manager and user
 * references, a location id, maximum work hours, cost and sell prices, a work type code and a
 * numeric type in column X_TYPE. Two transient fields, locationCanBeEmpty and workTypes, live only
 * on the instance. Getters give table positions 1 to 8 and form field setups, with combos storing
 * keys of Nuser, Nnlocation, Tipservis and NameValueData. The nested WorkerType enum turns the
 * numeric type into a constant. The table shows that constant through getWorkerType, and the enum
 * also supplies translated picker lists.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNDELAVC")
public class Nndelavc implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String act;
	private Long idLastnika;
	/**
	 * Not persisted: null unless a caller sets it, and gone once the row is reloaded.
	 */
	@Transient
	private Boolean locationCanBeEmpty;
	private String manager;
	/**
	 * Precision 19 with scale 6 leaves 13 digits before and 6 after the decimal point, so 7.5
	 * hours is kept as 7.500000.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal maxWorkHours;
	private Long nnlocationId;
	private String opis;
	/**
	 * Same 19,6 column shape as maxWorkHours; price and sellPrice appear only in the form, not in
	 * the table.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal price;
	@Column(precision = 19, scale = 6)
	private BigDecimal sellPrice;
	private String workType;
	/**
	 * Transient like locationCanBeEmpty, so this list is never stored alongside the single
	 * persisted workType code.
	 */
	@Transient
	private List<Tipservis> workTypes;
	/**
	 * Mapped to column X_TYPE; WorkerType gives it the codes 1, 2 and 3, though the Long column
	 * itself accepts any value.
	 */
	@Column(name = "X_TYPE")
	private Long type;
	private String interniOpis;
	private String nuser;
	private String owner;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Boolean getLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(Boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	/**
	 * Stores the chosen Nuser's nuser property as a plain String, not an entity reference;
	 * getNuser below uses the same combo setup.
	 */
	@TableProperties(captionKey = "MANAGER_NS", position = 3)
	@FormProperties(captionKey = "MANAGER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	@TableProperties(captionKey = "MAX_WORK_HOURS_NS", position = 4, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "MAX_WORK_HOURS_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getMaxWorkHours() {
		return maxWorkHours;
	}

	public void setMaxWorkHours(BigDecimal maxWorkHours) {
		this.maxWorkHours = maxWorkHours;
	}

	/**
	 * Form-only combo storing the chosen Nnlocation id; it has no table column.
	 */
	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@FormProperties(captionKey = "PRICE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	@FormProperties(captionKey = "SELL_PRICE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public BigDecimal getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(BigDecimal sellPrice) {
		this.sellPrice = sellPrice;
	}

	/**
	 * Stores the chosen Tipservis sifra; this class does not fill it from, or copy it into, the
	 * transient workTypes list.
	 */
	@FormProperties(captionKey = "WORK_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Tipservis.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public List<Tipservis> getWorkTypes() {
		return workTypes;
	}

	public void setWorkTypes(List<Tipservis> workTypes) {
		this.workTypes = workTypes;
	}

	/**
	 * Form-only: the combo selects among NameValueData entries by their value property, and the
	 * table column with the same caption comes from getWorkerType instead.
	 */
	@FormProperties(captionKey = "TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value")
	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}

	// the table shows the type's caption, not its code
	@TableProperties(captionKey = "TYPE_NS", position = 6)
	public WorkerType getWorkerType() {
		// Derived on each call: a type of 3 gives MACHINE, while a null type or a code outside 1
		// to 3 gives null, leaving that table cell empty.
		return WorkerType.fromCode(type);
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 7)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "USERNAME_NS", position = 8)
	@FormProperties(captionKey = "USERNAME_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getNuser() {
		return nuser;
	}

	public void setNuser(String nuser) {
		this.nuser = nuser;
	}

	@FormProperties(captionKey = "OWNER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}


	/**
	 * Implements ValueNameRetrievable itself, so a constant answers getValue with its Long code
	 * and getName with its translated caption, just as the entity rows answer with their own
	 * fields.
	 */
	public enum WorkerType implements ValueNameRetrievable {
		WORKER(1L),
		SUBCONTRACTOR(2L),
		MACHINE(3L);

		private final Long code;

		WorkerType(Long code) {
			this.code = code;
		}

		public Long getCode() {
			return code;
		}

		/**
		 * Compares String.valueOf forms, so Long 2, Integer 2 and the string "2" all return
		 * SUBCONTRACTOR; null or an unmatched code returns null.
		 */
		public static WorkerType fromCode(Object code) {
			for (WorkerType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		public String getTransKey() {
			return "WORKER_TYPE_" + name();
		}

		@Override
		public Object getValue() {
			return code;
		}

		@Override
		public String getName() {
			// Uses the one-argument Translations.get, so the locale is not supplied by a caller as
			// it is in getAvailableTypes(Locale).
			return Translations.get(getTransKey());
		}

		@Override
		public String getInternalDesc() {
			// Repeats the translated caption, since a constant has no separate internal
			// description.
			return getName();
		}

		/**
		 * English captions by default.
		 */
		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Each call builds a new list of WORKER, SUBCONTRACTOR and MACHINE in declaration order,
		 * pairing each translated caption with its Long code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (WorkerType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
