package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.io.File;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSmsTemplate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SmsTemplateEJB extends BaseEJB {

	public List<VSmsTemplate> getSmsTemplateFilterResultList(MarinaProxy marinaProxy, int start, int count, VSmsTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSmsTemplate.class, filter, start, count, sortStates);
	}

	public Long getSmsTemplateFilterResultsCount(MarinaProxy marinaProxy, VSmsTemplate filter) {
		return countFilterResults(VSmsTemplate.class, filter);
	}

	public void insertOrUpdateSmsTemplate(MarinaProxy marinaProxy, SmsTemplate smsTemplate) throws CheckException {
		TailSupport.save(em, smsTemplate);
	}

	public byte[] getSmsTemplateTransferDataFromIdSmsTemplateList(MarinaProxy marinaProxy, List<Long> ids) throws CheckException {
		return TailSupport.exportEntities(em, marinaProxy, SmsTemplate.class, ids);
	}

	public void writeSmsTemplateTransferDataInFileToDatabase(MarinaProxy marinaProxy, File file) throws CheckException {
		TailSupport.importEntities(em, marinaProxy, SmsTemplate.class, file);
	}
}
