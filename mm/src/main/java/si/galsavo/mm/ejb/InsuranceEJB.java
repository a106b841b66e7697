/*
 * Lists, counts and saves insurance records and insurance types. Filtered queries go to BaseEJB on
 * VInsurance and InsuranceType, and saves go to EntitySupport after one required-field check.
 * Defaults fill in new insurance records.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.Insurance;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mm.entities.InsuranceType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class InsuranceEJB extends BaseEJB {

	public List<VInsurance> getInsuranceFilterResultList(MarinaProxy marinaProxy, int start, int count, VInsurance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VInsurance.class, filter, start, count, sortStates);
	}

	public Long getInsuranceFilterResultsCount(MarinaProxy marinaProxy, VInsurance filter) {
		return countFilterResults(VInsurance.class, filter);
	}

	public List<InsuranceType> getInsuranceTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, InsuranceType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(InsuranceType.class, filter, start, count, sortStates);
	}

	public Long getInsuranceTypeFilterResultsCount(MarinaProxy marinaProxy, InsuranceType filter) {
		return countFilterResults(InsuranceType.class, filter);
	}

	public void checkAndInsertOrUpdateInsurance(MarinaProxy marinaProxy, Insurance insurance) throws CheckException {
		// The check runs before EntitySupport.save, so when it throws for a missing type nothing
		// is saved. The same order holds for an insurance type's description.
		EjbChecks.required(marinaProxy, insurance.getIdType(), "ID_TYPE");
		EntitySupport.save(em, insurance);
	}

	public void checkAndInsertOrUpdateInsuranceType(MarinaProxy marinaProxy, InsuranceType insuranceType) throws CheckException {
		EjbChecks.required(marinaProxy, insuranceType.getDescription(), "DESCRIPTION");
		EntitySupport.save(em, insuranceType);
	}

	/**
	 * Only null fields are filled, so values the caller already set are kept, including "N" for
	 * active. dateFrom defaults to today.
	 */
	public void setDefaultInsuranceValues(MarinaProxy marinaProxy, Insurance insurance) {
		if (insurance.getActive() == null) {
			insurance.setActive("Y");
		}
		if (insurance.getDateFrom() == null) {
			insurance.setDateFrom(LocalDate.now());
		}
	}
}
