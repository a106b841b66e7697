/*
 * Form data for handing a vessel to a new owner: the vessel and new owner ids, the new owner's
 * name, a call id, a contract date, and one option code for each kind of linked record. Each
 * option field holds a Long code from a nested enum and is shown as an option group of
 * NameValueData items, which that enum's getAvailableTypes builds with the code as value. Every
 * nested enum codes its constants as ordinal plus one and decodes them with fromCode, which
 * returns null for unknown or null codes.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

public class ChangeVesselOwnerData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idPlovila;
	private Long idLastnikaNew;
	private String newOwnerName;
	private Long idWebCall;
	private LocalDate contractDate;
	/**
	 * Holds the one-based code of the matching nested enum, such as 1 for CANCEL_CURRENT_CONTRACT;
	 * null means no code has been set.
	 */
	private Long currentContractOptionCode;
	private Long futureContractOptionCode;
	private Long offerOptionCode;
	private Long workOrderOptionCode;
	private Long serviceOptionCode;
	private Long attachmentOptionCode;

	/**
	 * Leaves every field null, including the vessel id.
	 */
	public ChangeVesselOwnerData() {
	}

	/**
	 * Sets only the vessel; the owner, date and all option codes stay null until they are set.
	 */
	public ChangeVesselOwnerData(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdLastnikaNew() {
		return idLastnikaNew;
	}

	public void setIdLastnikaNew(Long idLastnikaNew) {
		this.idLastnikaNew = idLastnikaNew;
	}

	@FormProperties(captionKey = "NEW_OWNER_NAME")
	public String getNewOwnerName() {
		return newOwnerName;
	}

	public void setNewOwnerName(String newOwnerName) {
		this.newOwnerName = newOwnerName;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@FormProperties(captionKey = "CONTRACT_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getContractDate() {
		return contractDate;
	}

	public void setContractDate(LocalDate contractDate) {
		this.contractDate = contractDate;
	}

	/**
	 * The annotation names NameValueData items with a Long id read from their value property,
	 * which matches the Long codes that getAvailableTypes puts there.
	 */
	@FormProperties(captionKey = "CURRENT_CONTRACT_OPTION_CODE", fieldType = FieldType.OPTION_GROUP, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getCurrentContractOptionCode() {
		return currentContractOptionCode;
	}

	public void setCurrentContractOptionCode(Long currentContractOptionCode) {
		this.currentContractOptionCode = currentContractOptionCode;
	}

	@FormProperties(captionKey = "FUTURE_CONTRACT_OPTION_CODE", fieldType = FieldType.OPTION_GROUP, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getFutureContractOptionCode() {
		return futureContractOptionCode;
	}

	public void setFutureContractOptionCode(Long futureContractOptionCode) {
		this.futureContractOptionCode = futureContractOptionCode;
	}

	@FormProperties(captionKey = "OFFER_OPTION_CODE", fieldType = FieldType.OPTION_GROUP, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getOfferOptionCode() {
		return offerOptionCode;
	}

	public void setOfferOptionCode(Long offerOptionCode) {
		this.offerOptionCode = offerOptionCode;
	}

	@FormProperties(captionKey = "WORK_ORDER_OPTION_CODE", fieldType = FieldType.OPTION_GROUP, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getWorkOrderOptionCode() {
		return workOrderOptionCode;
	}

	public void setWorkOrderOptionCode(Long workOrderOptionCode) {
		this.workOrderOptionCode = workOrderOptionCode;
	}

	@FormProperties(captionKey = "SERVICE_OPTION_CODE", fieldType = FieldType.OPTION_GROUP, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getServiceOptionCode() {
		return serviceOptionCode;
	}

	public void setServiceOptionCode(Long serviceOptionCode) {
		this.serviceOptionCode = serviceOptionCode;
	}

	@FormProperties(captionKey = "ATTACHMENT_OPTION_CODE", fieldType = FieldType.OPTION_GROUP, beanClass = NameValueData.class, beanIdClass = Long.class, beanPropertyId = "value")
	public Long getAttachmentOptionCode() {
		return attachmentOptionCode;
	}

	public void setAttachmentOptionCode(Long attachmentOptionCode) {
		this.attachmentOptionCode = attachmentOptionCode;
	}

	/**
	 * Three choices for the current contract. Codes 1, 2 and 3 follow declaration order, so
	 * reordering the constants changes what stored codes mean.
	 */
	public enum CurrentContractOption {
		CANCEL_CURRENT_CONTRACT,
		TRANSFER_CURRENT_CONTRACT_TO_NEW_OWNER,
		KEEP_CURRENT_CONTRACT;

		/**
		 * ordinal() + 1L gives a one-based code, so 0 is never a valid code. For example,
		 * KEEP_CURRENT_CONTRACT has ordinal 2 and code 3.
		 */
		public Long getCode() {
			return Long.valueOf(ordinal() + 1L);
		}

		public String getTransKey() {
			return "CURRENT_CONTRACT_OPTION_" + name();
		}

		/**
		 * Compares with getCode().equals, so a null code matches nothing and gives null, as does
		 * any code outside 1 to 3.
		 */
		public static CurrentContractOption fromCode(Long code) {
			for (CurrentContractOption value : values()) {
				if (value.getCode().equals(code)) {
					return value;
				}
			}
			return null;
		}

		/**
		 * Labels are the proxy's translations of CURRENT_CONTRACT_OPTION_<name>, so the proxy must
		 * not be null.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> types = new ArrayList<>();
			for (CurrentContractOption value : values()) {
				types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
			}
			return types;
		}
	}

	/**
	 * Uses the same coding as CurrentContractOption, but the transfer choice comes first:
	 * TRANSFER_FUTURE_CONTRACTS_TO_NEW_OWNER is 1, CANCEL_FUTURE_CONTRACTS is 2 and
	 * KEEP_FUTURE_CONTRACTS is 3. The same number therefore means different things in these two
	 * enums.
	 */
	public enum FutureContractOption {
		TRANSFER_FUTURE_CONTRACTS_TO_NEW_OWNER,
		CANCEL_FUTURE_CONTRACTS,
		KEEP_FUTURE_CONTRACTS;

		public Long getCode() {
			return Long.valueOf(ordinal() + 1L);
		}

		public String getTransKey() {
			return "FUTURE_CONTRACT_OPTION_" + name();
		}

		/**
		 * Gives null for null or unmatched codes.
		 */
		public static FutureContractOption fromCode(Long code) {
			for (FutureContractOption value : values()) {
				if (value.getCode().equals(code)) {
					return value;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> types = new ArrayList<>();
			for (FutureContractOption value : values()) {
				types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
			}
			return types;
		}
	}

	/**
	 * Two choices for open offers: code 1 is TRANSFER_OPEN_OFFERS_TO_NEW_OWNER and code 2 is
	 * KEEP_OPEN_OFFERS.
	 */
	public enum OfferOption {
		TRANSFER_OPEN_OFFERS_TO_NEW_OWNER,
		KEEP_OPEN_OFFERS;

		public Long getCode() {
			return Long.valueOf(ordinal() + 1L);
		}

		public String getTransKey() {
			return "OFFER_OPTION_" + name();
		}

		/**
		 * Gives null for anything other than 1 or 2.
		 */
		public static OfferOption fromCode(Long code) {
			for (OfferOption value : values()) {
				if (value.getCode().equals(code)) {
					return value;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> types = new ArrayList<>();
			for (OfferOption value : values()) {
				types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
			}
			return types;
		}
	}

	/**
	 * Code 1 is TRANSFER_OPEN_WORK_ORDERS_TO_NEW_OWNER and code 2 is KEEP_OPEN_WORK_ORDERS, in
	 * declaration order.
	 */
	public enum WorkOrderOption {
		TRANSFER_OPEN_WORK_ORDERS_TO_NEW_OWNER,
		KEEP_OPEN_WORK_ORDERS;

		public Long getCode() {
			return Long.valueOf(ordinal() + 1L);
		}

		public String getTransKey() {
			return "WORK_ORDER_OPTION_" + name();
		}

		public static WorkOrderOption fromCode(Long code) {
			for (WorkOrderOption value : values()) {
				if (value.getCode().equals(code)) {
					return value;
				}
			}
			return null;
		}

		/**
		 * Translation keys take the form WORK_ORDER_OPTION_<name>.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> types = new ArrayList<>();
			for (WorkOrderOption value : values()) {
				types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
			}
			return types;
		}
	}

	/**
	 * Code 1 is TRANSFER_OPEN_SERVICES_TO_NEW_OWNER and code 2 is KEEP_OPEN_SERVICES, in
	 * declaration order.
	 */
	public enum ServiceOption {
		TRANSFER_OPEN_SERVICES_TO_NEW_OWNER,
		KEEP_OPEN_SERVICES;

		public Long getCode() {
			return Long.valueOf(ordinal() + 1L);
		}

		public String getTransKey() {
			return "SERVICE_OPTION_" + name();
		}

		/**
		 * Gives null for anything other than 1 or 2.
		 */
		public static ServiceOption fromCode(Long code) {
			for (ServiceOption value : values()) {
				if (value.getCode().equals(code)) {
					return value;
				}
			}
			return null;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> types = new ArrayList<>();
			for (ServiceOption value : values()) {
				types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
			}
			return types;
		}
	}

	/**
	 * The first constant here detaches rather than transfers: DETACH_CURRENT_ATTACHMENTS is 1 and
	 * KEEP_CURRENT_ATTACHMENTS is 2.
	 */
	public enum AttachmentOption {
		DETACH_CURRENT_ATTACHMENTS,
		KEEP_CURRENT_ATTACHMENTS;

		public Long getCode() {
			return Long.valueOf(ordinal() + 1L);
		}

		public String getTransKey() {
			return "ATTACHMENT_OPTION_" + name();
		}

		/**
		 * Gives null for null or for codes other than 1 and 2.
		 */
		public static AttachmentOption fromCode(Long code) {
			for (AttachmentOption value : values()) {
				if (value.getCode().equals(code)) {
					return value;
				}
			}
			return null;
		}

		/**
		 * Keys take the form ATTACHMENT_OPTION_<name> and are looked up through the proxy, which
		 * must be set.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> types = new ArrayList<>();
			for (AttachmentOption value : values()) {
				types.add(new NameValueData<>(marinaProxy.getTranslation(value.getTransKey()), value.getCode()));
			}
			return types;
		}
	}
}
