package si.galsavo.mmweb.views.snastavitve;

import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	private FieldCreator<SettingsData> settingsFieldCreator;

	private VerticalLayout createContentForOwnerSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// Six columns let checkbox rows hold three fields spanning two columns each, and 16 rows
		// match row indices 0 to 15 used below. Adding a row means raising the row count too.
		GridLayout gridLayout = new GridLayout(6, 16);
		gridLayout.setSpacing(true);

		// Every component is built from a SettingsData property ID, so each string here must name
		// a property known to settingsFieldCreator.
		Component contactPersonBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("contactPersonBuildInstruction");
		Component contactPersonBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("contactPersonBuildInstructionTag");
		Component ownerAssistanceBuildInstructionField = settingsFieldCreator.createComponentByPropertyID("ownerAssistanceBuildInstruction");
		Component ownerAssistanceBuildInstructionTagField = settingsFieldCreator.createComponentByPropertyID("ownerAssistanceBuildInstructionTag");
		Component dataToOpenAfterOwnerInsertField = settingsFieldCreator.createComponentByPropertyID("dataToOpenAfterOwnerInsert");
		Component defaultOwnerAccountPaymentType = settingsFieldCreator.createComponentByPropertyID("defaultOwnerAccountPaymentType");
		Component defaultOwnerTypeForCrmQueryField = settingsFieldCreator.createComponentByPropertyID("defaultOwnerTypeForCrmQuery");
		Component crmDateFromOffsetInDaysFromToday = settingsFieldCreator.createComponentByPropertyID("crmDateFromOffsetInDaysFromToday");
		// The caption is replaced after creation, so this field shows a composed translated label,
		// not the one from its property.
		crmDateFromOffsetInDaysFromToday.setCaption(getProxy().getTranslation("CRM") + " - " + getProxy().getTranslation("DATE_FROM") + " (" + getProxy().getTranslation("OFFSET_NS") + ")");

		Component ownerInfoDefaultScreenField = settingsFieldCreator.createComponentByPropertyID("ownerInfoDefaultScreen");
		Component ownerAlarmSituationForColoringField = settingsFieldCreator.createComponentByPropertyID("ownerAlarmSituationForColoring");
		Component customerCRNPadLengthField = settingsFieldCreator.createComponentByPropertyID("customerCRNPadLength");
		Component customerCRNPadStringField = settingsFieldCreator.createComponentByPropertyID("customerCRNPadString");
		Component phoneNumbersMaxLengthField = settingsFieldCreator.createComponentByPropertyID("phoneNumbersMaxLength");
		Component defaultAccessCardTypeField = settingsFieldCreator.createComponentByPropertyID("defaultAccessCardType");
		Component hriCodeInstructionTypeField = settingsFieldCreator.createComponentByPropertyID("crnCodeInstruction");
		Component defaultCoownerSearchField = settingsFieldCreator.createComponentByPropertyID("defaultCoownerSearch");
		// The cast below assumes the creator returns a CustomCheckBox for this property. Any other
		// type throws ClassCastException when the form is built.
		Component changeFirstLastNameField = settingsFieldCreator.createComponentByPropertyID("changeFirstLastName");
		CustomCheckBox changeFirstLastNameAddressField = (CustomCheckBox) settingsFieldCreator.createComponentByPropertyID("changeFirstLastNameAddress");
		// Set after creation so the checkbox label combines two translations and reads as the
		// address variant of the name-change option.
		changeFirstLastNameAddressField.setLabelValue(getProxy().getTranslation("CHANGE_FIRST_AND_LAST_NAME") + " - " + getProxy().getTranslation("ADDRESS_NS"));
		Component ownerFormShowDynamicCreatedContentField = settingsFieldCreator.createComponentByPropertyID("ownerFormShowDynamicCreatedContent");
		Component mandatoryOwnerSurnameField = settingsFieldCreator.createComponentByPropertyID("mandatoryOwnerSurname");
		Component calculateCRNForNewCustomersField = settingsFieldCreator.createComponentByPropertyID("calculateCRNForNewCustomers");
		Component ownerShowCheckinField = settingsFieldCreator.createComponentByPropertyID("ownerShowCheckin");
		Component ownerInfoShowCardsField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowCards");
		Component ownerInfoShowAccessesField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowAccesses");
		Component ownerInfoShowParentCustomersField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowParentCustomers");
		Component updateCustomerHriCodeWithIdField = settingsFieldCreator.createComponentByPropertyID("updateCustomerHRICodeWithId");
		Component checkPrivateRentalOnContractBerthsField = settingsFieldCreator.createComponentByPropertyID("checkPrivateRentalOnContractBerths");
		Component filterOwnerManagerByLoggedInUserField = settingsFieldCreator.createComponentByPropertyID("filterOwnerManagerByLoggedInUser");
		Component saveContractToOwnerFilesField = settingsFieldCreator.createComponentByPropertyID("saveContractToOwnerFiles");
		Component saveWorkOrderDocumentToOwnerFilesField = settingsFieldCreator.createComponentByPropertyID("saveWorkOrderDocumentToOwnerFiles");
		Component saveServiceDocumentToOwnerFilesField = settingsFieldCreator.createComponentByPropertyID("saveServiceDocumentToOwnerFiles");
		Component checkCreditCardOnContractSignatureField = settingsFieldCreator.createComponentByPropertyID("checkCreditCardOnContractSignature");
		Component allowOnlyDigitsForPostCodeField = settingsFieldCreator.createComponentByPropertyID("allowOnlyDigitsForPostCode");
		Component allowOnlyDigitsForPhoneNumbersField = settingsFieldCreator.createComponentByPropertyID("allowOnlyDigitsForPhoneNumbers");
		Component enablePhonePrefixesField = settingsFieldCreator.createComponentByPropertyID("enablePhonePrefixes");
		Component mandatoryPhonePrefixField = settingsFieldCreator.createComponentByPropertyID("mandatoryPhonePrefix");
		Component ownerDuplicatedHriCodeCheckField = settingsFieldCreator.createComponentByPropertyID("ownerDuplicatedHriCodeCheck");
		Component ownerDuplicatedIdDocNumCheckField = settingsFieldCreator.createComponentByPropertyID("ownerDuplicatedIdDocNumCheck");
		Component prioritizeOwnerHriCodeField = settingsFieldCreator.createComponentByPropertyID("prioritizeOwnerHriCode");
		Component useActiveOwnersSearchField = settingsFieldCreator.createComponentByPropertyID("useActiveOwnersSearch");
		Component duplicatesManagementActiveOwnersField = settingsFieldCreator.createComponentByPropertyID("duplicatesManagementActiveOwners");
		Component ownerWebSettingsActiveOnStartMembershipField = settingsFieldCreator.createComponentByPropertyID("ownerWebSettingsActiveOnStartMembership");
		Component ownerWebSettingsInactiveOnDepartureField = settingsFieldCreator.createComponentByPropertyID("ownerWebSettingsInactiveOnDeparture");
		Component ownerInfoShowVouchersField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowVouchers");
		Component ownerInfoShowContactsField = settingsFieldCreator.createComponentByPropertyID("ownerInfoShowContacts");
		Component checkOwnerCountryForPhonePrefixesField = settingsFieldCreator.createComponentByPropertyID("checkOwnerCountryForPhonePrefixes");
		Component ownerBalanceOppositeSignField = settingsFieldCreator.createComponentByPropertyID("ownerBalanceOppositeSign");

		// Placement is by explicit column and row, so each cell must be used by one component
		// only. Vaadin's GridLayout rejects a component whose area overlaps an occupied one.
		int row = 0;
		// The instruction field spans columns 0 to 2, leaving column 3 for its tag field on the
		// same row.
		gridLayout.addComponent(contactPersonBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(contactPersonBuildInstructionTagField, 3, row);

		row++;
		gridLayout.addComponent(ownerAssistanceBuildInstructionField, 0, row, 2, row);
		gridLayout.addComponent(ownerAssistanceBuildInstructionTagField, 3, row);

		row++;
		// Rows 2 to 4 hold single-cell fields, four per row at most, so columns 4 and 5 stay empty
		// there.
		gridLayout.addComponent(dataToOpenAfterOwnerInsertField, 0, row);
		gridLayout.addComponent(defaultOwnerAccountPaymentType, 1, row);
		gridLayout.addComponent(defaultOwnerTypeForCrmQueryField, 2, row);
		gridLayout.addComponent(crmDateFromOffsetInDaysFromToday, 3, row);

		row++;
		gridLayout.addComponent(ownerInfoDefaultScreenField, 0, row);
		gridLayout.addComponent(ownerAlarmSituationForColoringField, 1, row);
		gridLayout.addComponent(customerCRNPadLengthField, 2, row);
		gridLayout.addComponent(customerCRNPadStringField, 3, row);

		row++;
		gridLayout.addComponent(phoneNumbersMaxLengthField, 0, row);
		gridLayout.addComponent(defaultAccessCardTypeField, 1, row);
		// This row has only three fields, so column 3 is left free.
		gridLayout.addComponent(hriCodeInstructionTypeField, 2, row);

		// From here every row places checkbox-style fields in column pairs 0-1, 2-3 and 4-5, three
		// per row.
		row++;
		gridLayout.addComponent(defaultCoownerSearchField, 0, row, 1, row);
		gridLayout.addComponent(useActiveOwnersSearchField, 2, row, 3, row);
		gridLayout.addComponent(mandatoryOwnerSurnameField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(filterOwnerManagerByLoggedInUserField, 0, row, 1, row);
		gridLayout.addComponent(calculateCRNForNewCustomersField, 2, row, 3, row);
		gridLayout.addComponent(prioritizeOwnerHriCodeField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(changeFirstLastNameField, 0, row, 1, row);
		gridLayout.addComponent(changeFirstLastNameAddressField, 2, row, 3, row);
		gridLayout.addComponent(ownerDuplicatedHriCodeCheckField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(checkCreditCardOnContractSignatureField, 0, row, 1, row);
		gridLayout.addComponent(checkPrivateRentalOnContractBerthsField, 2, row, 3, row);
		gridLayout.addComponent(ownerDuplicatedIdDocNumCheckField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(ownerFormShowDynamicCreatedContentField, 0, row, 1, row);
		gridLayout.addComponent(ownerInfoShowParentCustomersField, 2, row, 3, row);
		gridLayout.addComponent(ownerInfoShowVouchersField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(ownerInfoShowCardsField, 0, row, 1, row);
		gridLayout.addComponent(ownerInfoShowAccessesField, 2, row, 3, row);
		gridLayout.addComponent(ownerInfoShowContactsField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(ownerShowCheckinField, 0, row, 1, row);
		gridLayout.addComponent(allowOnlyDigitsForPostCodeField, 2, row, 3, row);
		gridLayout.addComponent(duplicatesManagementActiveOwnersField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(saveContractToOwnerFilesField, 0, row, 1, row);
		gridLayout.addComponent(allowOnlyDigitsForPhoneNumbersField, 2, row, 3, row);
		gridLayout.addComponent(ownerWebSettingsActiveOnStartMembershipField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(saveWorkOrderDocumentToOwnerFilesField, 0, row, 1, row);
		gridLayout.addComponent(enablePhonePrefixesField, 2, row, 3, row);
		gridLayout.addComponent(ownerWebSettingsInactiveOnDepartureField, 4, row, 5, row);

		row++;
		gridLayout.addComponent(saveServiceDocumentToOwnerFilesField, 0, row, 1, row);
		gridLayout.addComponent(mandatoryPhonePrefixField, 2, row, 3, row);
		gridLayout.addComponent(updateCustomerHriCodeWithIdField, 4, row, 5, row);

		row++;
		// The last row is index 15, the final row of the 16 declared, and it fills only two of its
		// three column pairs.
		gridLayout.addComponent(checkOwnerCountryForPhonePrefixesField, 0, row, 1, row);
		gridLayout.addComponent(ownerBalanceOppositeSignField, 2, row, 3, row);

		// The grid is the only child, and alignment is set after adding because Vaadin applies it
		// to a component already in the layout.
		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}

}
