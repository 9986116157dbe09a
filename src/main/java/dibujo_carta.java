/*
 * Shows a playing card image chosen by a suit letter (P0) and a number (P1), or an HTML page
 * saying which field is wrong. doGet parses the number first, then uppercases the suit and checks
 * it before checking the range 1 to 13. Only when both checks pass does it build an image path
 * from them. doPost hands every request to doGet, so both methods behave the same.
 */
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class dibujo_carta
 */
@WebServlet("/dibujo_carta")
public class dibujo_carta extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Obtained before the try so the NumberFormatException handler can write its page.
		PrintWriter escribirPagina=response.getWriter();
		try {
			//Se reciben y transforman los datos recibidos de los campos
			String palo=request.getParameter("P0");
			// Parsing happens before any suit check, so a non-integer or missing P1 shows the
			// integer error page even when the suit is also wrong.
			int valor=Integer.parseInt(request.getParameter("P1"));
			palo=palo==null ? "" : palo.toUpperCase();//Se transforma el palo a mayusculas para poder usar en la ruta; sin palo queda vacio
			//Se verifica que el valor y el palo ingresados sean correctos
			if(palo.compareTo("S")!=0 && palo.compareTo("H")!=0 && palo.compareTo("C")!=0 && palo.compareTo("D")!=0) {
				// The suit is checked first, so a bad suit is reported even when the number is
				// also out of range. Lowercase input passes because of the uppercasing above.
				escribirPagina.append("<!DOCTYPE html>\n"
						+ "<html>\n"
						+ "<head>\n"
						+ "<meta charset=\"UTF-8\">\n"
						+ "<title>Agenda</title>\n"
						+ "</head>\n"
						+ "<body>\n"
						+ "	<p>El campo del palo solo admite valores:<br>* S<br>* H<br>* C<br>* D</p><br><br>\n"
						+ "	<a href=\"http://localhost:8080/_jweb-e001/cartas.html\">Volver al selector de carta</a><br><br>\n"
						+ "	<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a>"
						+ "</body>\n"
						+ "</html>");
			} else if(valor<1 || valor>13) {
				escribirPagina.append("<!DOCTYPE html>\n"
						+ "<html>\n"
						+ "<head>\n"
						+ "<meta charset=\"UTF-8\">\n"
						+ "<title>Agenda</title>\n"
						+ "</head>\n"
						+ "<body>\n"
						+ "	<p>El campo valor solo admite valores entre entre el 1 y el 13</p><br><br>\n"
						+ "	<a href=\"http://localhost:8080/_jweb-e001/cartas.html\">Volver al selector de carta</a><br><br>\n"
						+ "	<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a>"
						+ "</body>\n"
						+ "</html>");
				//Si todo lo es valores son correctos se genera dibuje la carta correspondiente
			} else {
				// The image path joins number and suit with no separator: valor 12 and palo "h"
				// give cartas/12H.png, resolved relative to the page.
				escribirPagina.append("<!DOCTYPE html>\n"
						+ "<html>\n"
						+ "<head>\n"
						+ "<meta charset=\"UTF-8\">\n"
						+ "<title>Agenda</title>\n"
						+ "</head>\n"
						+ "<body>\n"
						+ "	<h1>Tu carta es: </h1>\n"
						+ "	<img src=\"cartas/"+valor+palo+".png\" alt=\"Resultado carta\" width=\"227\" height=\"315\"><br><br>\n"
						+ "	<a href=\"http://localhost:8080/_jweb-e001/cartas.html\">Volver al selector de carta</a><br><br>"
						+ "	<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a>"
						+ "</body>\n"
						+ "</html>");
			} 
		} catch(NumberFormatException e){
			// Integer.parseInt throws this for null as well as for text like "7.5" or "siete".
			escribirPagina.append("<!DOCTYPE html>\n"
					+ "<html>\n"
					+ "<head>\n"
					+ "<meta charset=\"UTF-8\">\n"
					+ "<title>Agenda</title>\n"
					+ "</head>\n"
					+ "<body>\n"
					+ "	<p>El campo del valor solo admite numeros enteros</p><br><br>\n"
					+ "	<a href=\"http://localhost:8080/_jweb-e001/cartas.html\">Volver al selector de carta</a><br><br>"
					+ "	<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a>"
					+ "</body>\n"
					+ "</html>");
		}
	}
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
