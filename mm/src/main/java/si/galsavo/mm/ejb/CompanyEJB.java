/*
 * Stateless bean for Nnfirma rows. It lists and counts them, looks up one company by id or the one
 * with the lowest id, and saves a company only when its firma is filled. It also puts a company's
 * fields into an instruction text that contains Nnfirma tag codes.
 */
package si.galsavo.mm.ejb;

import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class CompanyEJB extends BaseEJB {

	public List<Nnfirma> getNnfirmaFilterResultList(MarinaProxy marinaProxy, int start, int count, Nnfirma filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nnfirma.class, filter, start, count, sortStates);
	}

	public Long getNnfirmaFilterResultsCount(MarinaProxy marinaProxy, Nnfirma filter) {
		return countFilterResults(Nnfirma.class, filter);
	}

	public Nnfirma getFirstCompany() {
		// Ordering by id and taking one row gives the company with the smallest id, or null when
		// there are no rows.
		List<Nnfirma> list = em.createQuery("SELECT f FROM Nnfirma f ORDER BY f.id", Nnfirma.class).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public Nnfirma getCompany(Long id) {
		// A null id returns null without calling find, which does not accept a null key.
		return id == null ? null : em.find(Nnfirma.class, id);
	}

	public void checkAndInsertOrUpdateNnfirma(MarinaProxy marinaProxy, Nnfirma nnfirma) throws CheckException {
		// A firma that is null, empty or only whitespace fails with the INVALID_INPUT translation
		// before anything is written. After that, a null id means persist and any other id means
		// merge.
		if (nnfirma.getFirma() == null || nnfirma.getFirma().trim().isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		if (nnfirma.getId() == null) {
			em.persist(nnfirma);
		} else {
			em.merge(nnfirma);
		}
	}

	public String generateCompanyNameFromInstruction(MarinaProxy marinaProxy, Nnfirma company, String instruction) {
		if (instruction == null || company == null) {
			return instruction;
		}
		// Each tag code is replaced by the matching company field, and null fields become empty
		// text. For example, an instruction holding the COMPANY and CITY codes gets firma and
		// mesto in their places. A null instruction or company returns the instruction unchanged.
		return instruction.replace(Nnfirma.NnfirmaInstructionTag.COMPANY.getCode(), StringUtils.emptyIfNull(company.getFirma()))
				.replace(Nnfirma.NnfirmaInstructionTag.ADDRESS.getCode(), StringUtils.emptyIfNull(company.getNaslov()))
				.replace(Nnfirma.NnfirmaInstructionTag.CITY.getCode(), StringUtils.emptyIfNull(company.getMesto()))
				.replace(Nnfirma.NnfirmaInstructionTag.TAX_NUMBER.getCode(), StringUtils.emptyIfNull(company.getDavcnaStevilka()))
				.replace(Nnfirma.NnfirmaInstructionTag.EMAIL.getCode(), StringUtils.emptyIfNull(company.getEmail()));
	}
}
