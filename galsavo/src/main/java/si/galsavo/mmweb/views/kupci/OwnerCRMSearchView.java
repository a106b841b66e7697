/*
 * Describes the owner CRM search form as one add call per filter field or selection table, so the
 * presenter picks which filters appear and in what order. init receives the VKupci search bean and
 * a map of list data sources keyed by string. The update methods replace the rows of a table, and
 * the checkbox-column methods mark rows that are already chosen. The remaining methods clear the
 * form, show results, switch the Enter-key shortcut of the search button on or off, set a checkbox
 * by id and embed the extended owner table.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.NnenquirySubject;
import si.galsavo.mm.entities.NnenquiryTerm;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnsellPhase;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerCRMSearchView extends BaseView {

	/**
	 * searchBean is the VKupci the form works on; dataSourceMap pairs a string key with a
	 * ListDataSource of any element type.
	 */
	void init(VKupci searchBean,
			Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Each add method below places a single field; the From and To pairs give the lower and upper
	 * bound of one range.
	 */
	void addOwnerField();

	void addInitialContactDateFromField();
	
	void addInitialContactDateToField();
	
	void addConversionDateFromField();
	
	void addConversionDateToField();
	
	void addMembershipDateFromField();
	
	void addMembershipDateToField();
	
	void addManagerField();
	
	void addCodeReferralField();
	
	void addNdrzavaField();
	
	void addKodaJezikaField();
	
	void addSellPhaseStatusField();
	
	void addLoyaltyField();
	
	void addSendTextField();
	
	void addExcludeUnsubscribedField();
	
	void addActiveField();
	
	void addEnquiryBoatLengthIdField();
	
	void addBoatLengthFromField();
	
	void addBoatLengthToField();
	
	void addBoatTemporaryAreaField();
	
	void addSampleTimekatField();
	
	void addSampleDateFromField();
	
	void addSampleDateToField();
	
	/**
	 * Each table added from here on has a matching update method that loads its rows and a
	 * checkbox-column method for rows already chosen.
	 */
	void addBoatLocationTable();
	
	void addContractLocationTable();
	
	void addCurrentLocationTable();
	
	void addBoatTypeTable();
	
	void addCountryTable();
	
	void addOwnerTypeTable();
	
	void addEnquirySubjectTable();
	
	void addEnquiryTermTable();
	
	void addSellPhaseTable();
	
	void addSampleServiceFilterTable();
	
	void addSampleServiceCodeTable();
	
	/**
	 * propertyId names an extra checkbox column added to the location table for the given rows; the
	 * other addTableCheckBoxExtraColumn methods work the same way for their tables.
	 */
	void addTableCheckBoxExtraColumnForBoatLocation(String propertyId, List<Nnlocation> selectedLocationList);
	
	void addTableCheckBoxExtraColumnForContractLocation(String propertyId, List<Nnlocation> selectedLocationList);
	
	void addTableCheckBoxExtraColumnForCurrentLocation(String propertyId, List<Nnlocation> selectedLocationList);
	
	void addTableCheckBoxExtraColumnForBoatType(String propertyId, List<Nntip> selectedBoatTypeList);
	
	void addTableCheckBoxExtraColumnForCountry(String propertyId, List<Nndrzave> selectedCountryList);
	
	void addTableCheckBoxExtraColumnForOwnerType(String propertyId, List<Nnvrskup> selectedOwnerTypeList);
	
	void addTableCheckBoxExtraColumnForEnquirySubject(String propertyId, List<NnenquirySubject> selectedEnquirySubjectList);
	
	void addTableCheckBoxExtraColumnForEnquiryTerm(String propertyId, List<NnenquiryTerm> selectedEnquiryTermList);
	
	void addTableCheckBoxExtraColumnForSellPhase(String propertyId, List<NnsellPhase> selectedSellPhaseList);
	
	void addTableCheckBoxExtraColumnForSampleServiceFilter(String propertyId, List<Nnstofilter> selectedSampleServiceFilters);
	
	void addTableCheckBoxExtraColumnForSampleServiceCode(String propertyId, List<MNnstomar> selectedSampleServiceCodes);
	
	/**
	 * Each update method takes the complete new list for its field or table.
	 */
	void updateSampleTimekatField(List<MNnkateg> sampleTimekatList);
	
	void updateBoatLocationTable(List<Nnlocation> locations);
	
	void updateContractLocationTable(List<Nnlocation> locations);
	
	void updateCurrentLocationTable(List<Nnlocation> locations);
	
	void updateBoatTypeTable(List<Nntip> boatTypes);
	
	void updateCountryTable(List<Nndrzave> countryBeans);
	
	void updateOwnerTypeTable(List<Nnvrskup> ownerTypes);
	
	void updateEnquirySubjectTable(List<NnenquirySubject> enquirySubjects);
	
	void updateEnquiryTermTable(List<NnenquiryTerm> enquiryTerms);
	
	void updateSellPhaseTable(List<NnsellPhase> sellPhases);
	
	void updateSampleServiceFilterTable(List<Nnstofilter> sampleServiceFilters);
	
	void updateSampleServiceCodeTable(List<MNnstomar> sampleServiceCodes);
	
	/**
	 * Empties every form field; the method does not say whether table selections are also cleared.
	 */
	void clearAllFormFields();

	void showResultsOnSearch();

	/**
	 * This call and removeSearchButtonClickShortcut let the presenter turn the Enter-key shortcut
	 * of the search button on and off.
	 */
	void setSearchButtonEnterKeyClickShortcut();
	
	void removeSearchButtonClickShortcut();
	
	/**
	 * Sets the checkbox field that fieldId identifies to isSelected.
	 */
	void setCheckboxFieldValueById(String fieldId, boolean isSelected);

	/**
	 * Adds the extended owner table, filtered by vKupciFilter, and returns its presenter so the
	 * caller can drive it.
	 */
	OwnerTableExtendedPresenter addOwnerExtendedTable(ProxyData proxy, VKupci vKupciFilter);
	
}
