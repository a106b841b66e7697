/*
 * Keeps the PrevodData translation rows: lists and saves them, reports which strings have no row
 * yet, and seeds master-language rows from the bundled resource files. checkAndLoadTranslations
 * first makes sure a PrevodForme exists, takes the lowest PrevodForme id as the master and inserts
 * each resource key missing for that id and the EN language.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPrevodData;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.entities.PrevodForme;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TranslationEJB extends BaseEJB {

	public List<VPrevodData> getPrevodDataFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrevodData filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrevodData.class, filter, start, count, sortStates);
	}

	public Long getPrevodDataFilterResultsCount(MarinaProxy marinaProxy, VPrevodData filter) {
		return countFilterResults(VPrevodData.class, filter);
	}

	public void checkAndInsertOrUpdatePrevodData(MarinaProxy marinaProxy, PrevodData prevodData) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, prevodData, null);
	}

	/**
	 * The result keeps the input's iteration order; empty input returns before any query, so no
	 * empty IN list is sent. Null, blank and names already present for any form or language are
	 * left out.
	 */
	public Set<String> getFilteredTranslatableStrings(Set<String> strings) {
		Set<String> filtered = new LinkedHashSet<>();
		if (strings == null || strings.isEmpty()) {
			return filtered;
		}
		Set<String> known = new HashSet<>(em.createQuery("SELECT p.name FROM PrevodData p WHERE p.name IN :names", String.class)
				.setParameter("names", new ArrayList<>(strings)).getResultList());
		for (String string : strings) {
			if (string != null && !string.trim().isEmpty() && !known.contains(string)) {
				filtered.add(string);
			}
		}
		return filtered;
	}

	/**
	 * Null when PrevodForme has no rows, which checkAndLoadTranslations handles by creating one.
	 */
	public Long getMasterResourceIdPrevoda() {
		return em.createQuery("SELECT MIN(p.id) FROM PrevodForme p", Long.class).getSingleResult();
	}

	public void checkAndLoadTranslations() {
		Long idPrevoda = getMasterResourceIdPrevoda();
		if (idPrevoda == null) {
			PrevodForme forme = new PrevodForme();
			em.persist(forme);
			// The flush forces the insert so the generated id can be read on the next line.
			em.flush();
			idPrevoda = forme.getId();
		}
		Properties texts = new Properties();
		try {
			// Every classpath resource with this name is loaded into one Properties, so a key in a
			// later file overwrites the same key from an earlier one.
			Enumeration<URL> resources = TranslationEJB.class.getClassLoader().getResources(Translations.RESOURCE);
			while (resources.hasMoreElements()) {
				try (InputStream in = resources.nextElement().openStream()) {
					texts.load(in);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Set<String> known = new HashSet<>(em.createQuery("SELECT d.name FROM PrevodData d WHERE d.idPrevoda = :id AND d.kodaJezika = :lang",
				String.class).setParameter("id", idPrevoda).setParameter("lang", MASTER_LANGUAGE).getResultList());
		for (String key : texts.stringPropertyNames()) {
			// Only missing keys are inserted; texts already stored are kept even when the resource
			// text differs.
			if (!known.contains(key)) {
				PrevodData data = new PrevodData();
				data.setIdPrevoda(idPrevoda);
				data.setKodaJezika(MASTER_LANGUAGE);
				data.setName(key);
				data.setTransltext(texts.getProperty(key));
				data.setTranslated("Y");
				em.persist(data);
			}
		}
	}

	private static final String MASTER_LANGUAGE = "EN";
}
