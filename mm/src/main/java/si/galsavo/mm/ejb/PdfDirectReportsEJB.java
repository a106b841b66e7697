/*
 * Lists each PdfDirectReportType as a name-value pair: the label is the translation of
 * "PDF_DIRECT_REPORT_TYPE_" plus the type's code, and the value is the code, in enum order.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.enums.PdfDirectReportType;

@Stateless
@LocalBean
public class PdfDirectReportsEJB extends BaseEJB {

	public List<NameValueData> getAvailablePdfDirectRptTypes() {
		List<NameValueData> types = new ArrayList<>();
		for (PdfDirectReportType type : PdfDirectReportType.values()) {
			types.add(new NameValueData<>(Translations.get("PDF_DIRECT_REPORT_TYPE_" + type.getCode()), type.getCode()));
		}
		return types;
	}
}
