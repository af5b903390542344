/*
 * Holds fixed UI strings and prize ladders for six languages, and returns the entry for whichever
 * language is currently selected. The static language field, set through setLanguage, decides
 * which word array getWord reads and which money array getMoney reads, so setLanguage must run
 * before either lookup. Every word array has 30 entries (ids 0–29) and every money array has 15
 * (ids 0–14), in the same order, so one id gives the matching text in any language.
 */
package com.brisazo.milliomostestfree;

public class Lang_values {

	/**
	 * Ids mean the same slot in every word array: 0–15 are menu labels, 16 is stop, 17–19 are
	 * fragments that begin with a space or '%', 20 is back, 21–22 are the resolution prompt, 23–28
	 * are size names with their display notes, and 29 is the ad-free offer.
	 */
	private static String[] eng_words = new String[]
			{"To the other", "SampleStudio games.", "Next","Start", "Phone's high score", "Change to medium resolution", "Change to low resolution", "Change to high resolution", "Quit",
			"Millionaire", "Start", "Phone's high score", "Change to medium resolution", "Change to high resolution", "Change to low resolution", "Quit",
			"stop", " is the right answer.", "% that answer ", " is correct.",
			"back",
			"You can change it later in the main menu.", "Set the resolution.", 
			"Small", "(small display)", "Medium", "(medium display)", "Large", "(large display)",
			"The game is available in an ad-free version without time limit. Only $1"};
	private static String[] ger_words = new String[]
			{"Weiter zum nächsten", "SampleStudio Spiel", "Weiter","Start", "Rangliste des Handys", "Wechsel zur mittleren Auflösung", "Wechsel zur geringeren Auflösung", "Wechsel zur größeren Auflösung", "Exit",
			"Millionär", "Start", "Rangliste des Handys", "Wechsel zur mittleren Auflösung", "Wechsel zur größeren Auflösung", "Wechsel zur geringeren Auflösung", "Exit",
			"Stop", " die richtige Antwort.", "% dass die ", " antwort ist die richtige.",
			"Zurück",
			"Später kannst du es im Hauptmenü ändern.", "Wähle die Auflüsung aus.",
			"Gering", "(kleines Bildsschirm)", "Mittel", "(mittleres Bildschirm)", "Groß", "(großes Bildschirm)",
			"Die werbungsfreie Version des Spieles ohne Zeitlimit ist erreichbar. $1"};

	private static String[] hun_words = new String[]
			{"Tovább a többi", "SampleStudio játékhoz.", "Tovább","Kezdés", "Telefon ranglistája", "Váltás közepes felbontásra", "Váltás kis felbontásra", "Váltás nagy felbontásra", "Kilépés",
			"Milliomos", "Kezdés", "Telefon ranglistája", "Váltás közepes felbontásra", "Váltás nagy felbontásra", "Váltás kis felbontásra", "Kilépés",
			"megállás", " a helyes válasz.", "% hogy a ", " válasz a helyes.",
			"vissza",
			"Később tudod módosítani a főmenüben.", "Válaszd ki a felbontást.",
			"Kicsi", "(kis kijelző)", "Közepes", "(közepes kijelző)", "Nagy", "(nagy kijelző)",
			"Elérhető a játék hirdetésmentes változata időlimit nélkül.Csak $1"};

	/**
	 * Spread over more source lines than the others, but it still holds 30 entries in the shared
	 * order.
	 */
	private static String[] spa_words = new String[]
			{"Continuación a los otros", "juegos de SampleStudio.", "Continuación ","Comienzo", "La plantilla del teléfono", "Cambio al tamaño medio",
			"Cambio al tamaño pequeño", "Cambio al tamaño grande", "Salida",  
			"Millonario", "Comienzo", "La plantilla del teléfono", "Cambio al tamaño medio", "Cambio al tamaño grande", "Cambio al tamaño pequeño",
			"Salida",
			"Pausa", " la respuesta correcta", "% como la ", " respuesta está correcta.",
			"atrás",
			"Puedes cambiarlo antes en el menú principal.", "Elige el tamaño",
			"Pequeñ", "pantalla pequeña", "Medio", "pantalla medio", "Grande", "pantalla grande",
			 " La versión del juego sin anuncios y sin límites del tiempo es accesible. Cuesta sólo $1"};
	
	private static String[] ita_words = new String[]
			{"Avanati agli altri", "giochi di SampleStudio", "Avanti", "Inizia", "Classifica", "Impostare larisoluzione media",
			"Impostare la risoluzione bassa", "Impostare la risoluzione alta", "Uscita",
			"Milionario", "Inizia", "Classifica", "Impostare la risoluzione media", "Impostare la risoluzione alta", "Impostare la risoluzione bassa",
			"Uscita",
			"fermati", " la risposta giusta.", "% che ", " la risposta é giusta.",
			"Indietro",
			"Dopo puoi modificare nel menu principale.",		"Scegli la risoluzione.",
			"Piccolo",	"(piccolo schermo)",	"Media",		"(schermo medio)",		"Grande",	"(grande schermo)",
			"É disponibile la versione senza annunci pibblicitari e senza limiti de tempo. $1"};
	private static String[] fre_words = new String[]
			{"Continuer au suivant", "jeux SampleStudio.", "Suivant","Start", "Téléphone classement", "Changer à la definition moyenne", "Changer à la definition basse", "Changer à la definition haute", "Quitter le jeu",		"Millionnaire", "Start", "Téléphone classement", "Changer à la definition moyenne", "Changer à la definition haute", "Changer à la definition basse", "Quitter le jeu",
			"arreter", " la bonne réponse.", "% de ", " à la bonne réponse.",
			"retourner",
			"Vous pouvez modifier la definition de l'ecran plus tard dans le menu principal.", "Choisie la définition de l'ecran.",
			"Basse", "", "Moyenne", "", "Haute",	"",
			"La version payante existe en illimité et sans publicité.Seulement 1$"};
 
	/**
	 * Returns entry id of the active language's table. The language must already be set, since a
	 * switch on a null enum throws NullPointerException, and an id outside 0–29 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getWord(int id) {

		switch (language) {
		case english:
			return eng_words[id];
		case germans:
			return ger_words[id];
		case hungarian:
			return hun_words[id];
		case spanish:
			return spa_words[id];
		case italian:
			return ita_words[id];
		case french:
			return fre_words[id];
		}
		// Each Languages constant has a case above, so this line runs only if the enum gains a
		// constant; Java still requires a return after an enum switch.
		return "";
	}
	/**
	 * Prize ladders are display-ready strings of 15 steps. Amounts and currency differ by
	 * language, so step 14 is $ 10 000 000 here but 40 000 000 Ft in hun_money.
	 */
	private static String[] eng_money = new String[] { "$ 1 000",
			"$ 2 000", "$ 3 000", "$ 4 000", "$ 5 000", "$ 10 000", "$ 20 000",
			"$ 30 000", "$ 50 000", "$ 100 000", "$ 500 000", "$ 1 000 000",
			"$ 2 500 000", "$ 5 000 000", "$ 10 000 000" };

	private static String[] fre_money = new String[] { "$ 200",
		"$ 300", "$ 500", "$ 800", "$ 1 500", "$ 3 000", "$ 6 000",
		"$ 12 000", "$ 24 000", "$ 48 000", "$ 72 000", "$ 100 000",
		"$ 150 000", "$ 300 000", "$ 1 000 000" };

	private static String[] ger_money = new String[] { "$ 50", "$ 100",
			"$ 200", "$ 300", "$ 500", "$ 1 000", "$ 2 000", "$ 4 000",
			"$ 8 000", "$ 16 000", "$ 32 000", "$ 64 000", "$ 125 000",
			"$ 500 000", "$ 1 000 000" };

	private static String[] hun_money = new String[] { "5 000 Ft",
			"10 000 Ft", "20 000 Ft", "50 000 Ft", "100 000 Ft", "200 000 Ft",
			"300 000 Ft", "500 000 Ft", "800 000 Ft", "1 500 000 Ft",
			"3 000 000 Ft", "5 000 000 Ft", "10 000 000 Ft", "20 000 000 Ft",
			"40 000 000 Ft" };
 
	/**
	 * Holds the same amounts as spa_money, in a separate array.
	 */
	private static String[] ita_money = new String[] { "$ 500", "$ 1 000", "$ 1 500", "$ 2 000", "$ 3 000",
			"$ 5 000", "$ 7 000", "$ 10 000", "$ 15 000", "$ 20 000", "$ 30 000",
			"$ 70 000", "$ 150 000", "$ 300 000", "$ 1 000 000" };	
	
	private static String[] spa_money = new String[] { "$ 500", "$ 1 000", "$ 1 500", "$ 2 000", "$ 3 000",
			"$ 5 000", "$ 7 000", "$ 10 000", "$ 15 000", "$ 20 000", "$ 30 000",
			"$ 70 000", "$ 150 000", "$ 300 000", "$ 1 000 000" };

	/**
	 * Returns the prize label for step id (0–14) in the active language, with the same
	 * preconditions as getWord. The case order differs, but each case reads its own language's
	 * array.
	 */
	public static String getMoney(int id) {

		switch (language) {
		case english:

			return eng_money[id];

		case french:

			return fre_money[id];

		case germans:

			return ger_money[id];

		case hungarian:

			return hun_money[id];

		case spanish:

			return spa_money[id];

		case italian:

			return ita_money[id];
		}

		return "";
	}

	/**
	 * Shared by both lookups; it is null until setLanguage is first called.
	 */
	private static Languages language;

	public static Languages getLanguage() {
		return language;
	}

	/**
	 * Only swaps the table used by later lookups; the listener invalidates the view right after
	 * this call so the new text is drawn.
	 */
	public static void setLanguage(Languages language) {
		Lang_values.language = language;
	}

}
