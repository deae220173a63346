// Stand-in for the job library's MakePortfolio: gathers Uspace files into a portfolio.
package org.unicore.ajo;

public class MakePortfolio extends AbstractAction {

	private final Portfolio portfolio = new Portfolio();

	public MakePortfolio(String name) {
		super(name);
	}

	public void addFile(String fileName) {
		portfolio.files.add(fileName);
	}

	public Portfolio getPortfolio() {
		return portfolio;
	}
}
