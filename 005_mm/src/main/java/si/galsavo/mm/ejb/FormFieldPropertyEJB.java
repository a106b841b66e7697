package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FormFieldPropertyEJB extends BaseEJB {

	public List<VFormFieldProperty> getFormFieldPropertyFilterResultList(MarinaProxy marinaProxy, int start, int count, VFormFieldProperty filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFormFieldProperty.class, filter, start, count, sortStates);
	}

	public Long getFormFieldPropertyFilterResultsCount(MarinaProxy marinaProxy, VFormFieldProperty filter) {
		return countFilterResults(VFormFieldProperty.class, filter);
	}

	public List<FormFieldPropertyType> getFormFieldPropertyTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, FormFieldPropertyType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FormFieldPropertyType.class, filter, start, count, sortStates);
	}

	public Long getFormFieldPropertyTypeFilterResultsCount(MarinaProxy marinaProxy, FormFieldPropertyType filter) {
		return countFilterResults(FormFieldPropertyType.class, filter);
	}
}
