/*
 * Serves report definitions (Porocila) and their parameters. Reports are listed through the
 * VPorocila view and saved after category and title checks; per-category lists keep those whose
 * active flag is null or 'Y'. Parameters come from PorocilaPar rows, and when a report has none
 * but is based on a query, they are built from that query's SQL text with CrystalToolsEJB.
 * Parameter choices may come from a native SQL query stored on the parameter. Defaults set date
 * parameters to today and location parameters to the proxy's location.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import si.galsavo.mm.entities.Kategorije;

import java.util.ArrayList;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.PorocilaPar;

import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.exceptions.IrmException;
import javax.ejb.EJB;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mm.enums.ReportIdType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReportEJB extends BaseEJB {

	@EJB
	CrystalToolsEJB crystalTools;

	public List<VPorocila> getPorocilaFilterResultList(MarinaProxy marinaProxy, int start, int count, VPorocila filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPorocila.class, filter, start, count, sortStates);
	}

	public Long getPorocilaFilterResultsCount(MarinaProxy marinaProxy, VPorocila filter) {
		return countFilterResults(VPorocila.class, filter);
	}

	public void checkAndInsertOrUpdatePorocila(MarinaProxy marinaProxy, Porocila porocila) throws CheckException {
		EjbChecks.required(marinaProxy, porocila.getIdKategorija(), "KATEGORIJA_NS");
		EjbChecks.required(marinaProxy, porocila.getNaslovPor(), "ADDRESS_POR_NS");
		EntitySupport.checkAndSave(em, marinaProxy, porocila, null);
	}

	public List<PorocilaPar> getAllReportParameters(Long idPorocila) {
		// Copied into an ArrayList so that parameters built from the query can be appended.
		List<PorocilaPar> parameters = new ArrayList<>(em.createQuery("SELECT p FROM PorocilaPar p WHERE p.idPorocila = :id ORDER BY p.idParametra, p.id", PorocilaPar.class)
				.setParameter("id", idPorocila).getResultList());
		// The report and its query are looked up only when no stored parameters exist; otherwise
		// report stays null and the stored list is returned unchanged.
		Porocila report = parameters.isEmpty() && idPorocila != null ? em.find(Porocila.class, idPorocila) : null;
		QueryDB query = report == null || report.getIdQuery() == null ? null : em.find(QueryDB.class, report.getIdQuery());
		if (query != null) {
			// No screen stores a report's parameters: a report on a query asks for the query's own {type:NAME} parameters.
			try {
				for (String name : crystalTools.getUserQueryParametersFromSqlString(query.getSql())) {
					PorocilaPar parameter = new PorocilaPar();
					parameter.setIdPorocila(idPorocila);
					// The list is empty here, so the built parameters are numbered 1, 2, 3 in the
					// order CrystalToolsEJB returns them.
					parameter.setIdParametra((long) parameters.size() + 1);
					parameter.setVidno(1);
					// Each built parameter is visible and takes its name and data type from the
					// placeholder text through CrystalToolsEJB.
					parameter.setOpis(crystalTools.getParameterNameFromUserQueryParameter(name));
					parameter.setDataType(crystalTools.getTipPodatkaFromUserQueryParameter(name));
					parameters.add(parameter);
				}
			} catch (IrmException e) {
				// On an IrmException the parameters built before the failure are returned.
				return parameters;
			}
		}
		return parameters;
	}

	public List<Porocila> getAllReportsByIdKategorijaForCurrentVersion(Long idKategorija) {
		return em.createQuery("SELECT p FROM Porocila p WHERE p.idKategorija = :id AND (p.active IS NULL OR p.active = 'Y') ORDER BY p.stevilkaPor, p.naslovPor",
				Porocila.class).setParameter("id", idKategorija).getResultList();
	}

	public List<NameValueData> getNameValuesFromDataSourceMappingForReportParameter(MarinaProxy marinaProxy, Porocila report, PorocilaPar parameter) {
		List<NameValueData> list = new ArrayList<>();
		if (parameter.getDataSourceQuery() == null || parameter.getDataSourceQuery().trim().isEmpty()) {
			return list;
		}
		// Runs the parameter's stored SQL as a native query; each result row becomes one choice.
		for (Object row : em.createNativeQuery(parameter.getDataSourceQuery()).getResultList()) {
			if (row instanceof Object[]) {
				Object[] columns = (Object[]) row;
				// For multi-column rows the second column is the label and the first the value,
				// e.g. a row (5, "Pier A") gives label "Pier A" with value 5; a single column
				// serves as both.
				list.add(new NameValueData<>(String.valueOf(columns.length > 1 ? columns[1] : columns[0]), columns[0]));
			} else {
				list.add(new NameValueData<>(String.valueOf(row), row));
			}
		}
		return list;
	}

	public Porocila getDefaultReportForOwner(Long idKupca) {
		// Takes only the first active report in any category of the LASTNIK program, ordered by
		// report number and then by id.
		List<Porocila> list = em.createQuery("SELECT p FROM Porocila p WHERE p.idKategorija IN (SELECT k.idKategorija FROM Kategorije k WHERE k.program = :program)"
				+ " AND (p.active IS NULL OR p.active = 'Y') ORDER BY p.stevilkaPor, p.idPorocila", Porocila.class)
				.setParameter("program", Kategorije.ProgramType.LASTNIK.getCode()).setMaxResults(1).getResultList();
		if (list.isEmpty()) {
			return null;
		}
		// Marks the found report as an owner report for the given customer id before returning it.
		list.get(0).setReferenceIdType(ReportIdType.OWNER);
		list.get(0).setReferenceId(idKupca);
		return list.get(0);
	}

	public void setDefaultValuesToReportParameters(MarinaProxy marinaProxy, Porocila report, List<PorocilaPar> parameters) {
		for (PorocilaPar parameter : parameters) {
			// Only empty parameters get defaults: DATE parameters get today, and a parameter whose
			// data source table is LOCATION, in any case, gets the proxy's location id; the second
			// check skips a value set by the first.
			if (parameter.getParameterValue() == null && parameter.getDataType() == PorocilaPar.TipPodatka.DATE) {
				parameter.setParameterValue(LocalDate.now());
			}
			if (parameter.getParameterValue() == null && "LOCATION".equalsIgnoreCase(parameter.getDataSourceTable())) {
				parameter.setParameterValue(marinaProxy.getLocationId());
			}
		}
	}
}
