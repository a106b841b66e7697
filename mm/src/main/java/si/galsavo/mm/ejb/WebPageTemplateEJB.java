/*
 * Manages web page templates. It lists and counts them, saves them with a name and content
 * required, and finds the first template of a type. It renders a template by filling the
 * placeholders {0}, {1} and so on from the first row of the template's own native SQL, which is
 * run with one positional parameter. It also exports selected templates as bytes and imports them
 * from a file through EntitySupport.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.NnwebPageTemplateType;
import si.galsavo.mm.entities.WebPageTemplate;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.io.File;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VWebPageTemplate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WebPageTemplateEJB extends BaseEJB {

	public List<VWebPageTemplate> getWebPageFilterResultList(MarinaProxy marinaProxy, int start, int count, VWebPageTemplate filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VWebPageTemplate.class, filter, start, count, sortStates);
	}

	public Long getWebPageTemplateFilterResultsCount(MarinaProxy marinaProxy, VWebPageTemplate filter) {
		return countFilterResults(VWebPageTemplate.class, filter);
	}

	public void checkAndInsertOrUpdateWebPageTemplate(MarinaProxy marinaProxy, WebPageTemplate webPageTemplate) throws CheckException {
		EjbChecks.required(marinaProxy, webPageTemplate.getName(), "NAME_NS");
		EjbChecks.required(marinaProxy, webPageTemplate.getContent(), "CONTENT_NS");
		EntitySupport.save(em, webPageTemplate);
	}

	/**
	 * The template of the type with the lowest idWebPageTemplate is chosen. A null type binds
	 * null, and "= NULL" matches no row, so the result is null.
	 */
	public WebPageTemplate getWebPageTemplateByType(MarinaProxy marinaProxy, NnwebPageTemplateType.WebPageTemplateType webPageTemplateType) {
		List<WebPageTemplate> list = em.createQuery("SELECT e FROM WebPageTemplate e WHERE e.type = :type ORDER BY e.idWebPageTemplate", WebPageTemplate.class).setParameter("type", webPageTemplateType == null ? null : webPageTemplateType.getCode()).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Returns null when there is no template or no content. When mainValue is blank the content
	 * comes back unchanged, and when the query returns no row the placeholders stay as they are.
	 */
	public String getWebPageContentFromTemplateWithQueryParameter(MarinaProxy marinaProxy, WebPageTemplate template, Long parameter) {
		if (template == null || template.getContent() == null) {
			return null;
		}
		String content = template.getContent();
		if (template.getMainValue() != null && !template.getMainValue().trim().isEmpty()) {
			List<?> rows = em.createNativeQuery(template.getMainValue()).setParameter(1, parameter).setMaxResults(1).getResultList();
			if (!rows.isEmpty()) {
				Object row = rows.get(0);
				// A one-column query returns a plain value instead of an array, so it is wrapped
				// in an array.
				Object[] values = row instanceof Object[] ? (Object[]) row : new Object[] { row };
				for (int i = 0; i < values.length; i++) {
					// Column i fills every "{i}", and a null value fills with empty text. For
					// example, the row ("Blue", 3) turns "Boat {0} at berth {1}" into "Boat Blue
					// at berth 3".
					content = content.replace("{" + i + "}", values[i] == null ? "" : String.valueOf(values[i]));
				}
			}
		}
		return content;
	}

	/**
	 * A null id gives no template, so the result is null.
	 */
	public String getWebPageContentFromTemplateByIdAndQueryParameter(MarinaProxy marinaProxy, Long idWebPageTemplate, Long parameter) {
		return getWebPageContentFromTemplateWithQueryParameter(marinaProxy,
				idWebPageTemplate == null ? null : em.find(WebPageTemplate.class, idWebPageTemplate), parameter);
	}

	public String getWebPageContentFromTemplateByTypeAndQueryParameter(MarinaProxy marinaProxy, NnwebPageTemplateType.WebPageTemplateType type,
			Long parameter) {
		return getWebPageContentFromTemplateWithQueryParameter(marinaProxy, getWebPageTemplateByType(marinaProxy, type), parameter);
	}

	public byte[] getWebPageTemplateTransferByteDataFromIdWebPageTemplateList(MarinaProxy marinaProxy, List<Long> ids) throws CheckException {
		return EntitySupport.exportEntities(em, marinaProxy, WebPageTemplate.class, ids);
	}

	public void writeWebPageTemplateTransferDataInFileToDatabase(MarinaProxy marinaProxy, File file) throws CheckException {
		EntitySupport.importEntities(em, marinaProxy, WebPageTemplate.class, file);
	}

	/**
	 * A Number is cut to its long value, so 7.9 becomes 7. Any other object is parsed from its
	 * text, and Long.valueOf throws NumberFormatException for text that is not a whole number. The
	 * inner call goes to the Long overload because the conditional expression's type is Long.
	 */
	public String getWebPageContentFromTemplateWithQueryParameter(MarinaProxy marinaProxy, WebPageTemplate template, Object parameter) {
		return getWebPageContentFromTemplateWithQueryParameter(marinaProxy, template,
				parameter == null ? null : parameter instanceof Number ? Long.valueOf(((Number) parameter).longValue()) : Long.valueOf(String.valueOf(parameter)));
	}
}
