/*
 * Converts a temperature posted from a form into Celsius, Fahrenheit and Kelvin and answers with
 * an HTML page listing all three. doPost reads the value from P1 and the source unit from P0, then
 * picks one of three formula branches by that unit and writes the page through the response
 * writer. A parsing failure is caught and answered with an error page instead. doGet does no
 * conversion and only echoes the context path.
 */
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/conversor_temperatura")
public class conversor_temperatura extends HttpServlet {
	private static final long serialVersionUID = 1L;

	/**
	 * A GET request gets only a plain line with the application's context path, since the
	 * conversion runs on POST.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.getWriter().append("Served at: ").append(request.getContextPath());
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Taken before the try block so the catch branch can still write the error page.
		PrintWriter escribir=response.getWriter();
		try {
			//Temperatura ingresada y unidad de origen (0 Celsius, 1 Fahrenheit, 2 Kelvin)
			double entrada=Double.parseDouble(request.getParameter("P1"));
			// The unit is parsed as a double and compared with ==, so "1" and "1.0" both select
			// Fahrenheit. A value other than 0, 1 or 2 matches no branch, and the response body
			// stays empty.
			double selector=Double.parseDouble(request.getParameter("P0"));
			//A traves de sentencias if se verifica que tipo de conversion se va a hacer
			double celsius;
			double fahrenheit;
			double kelvin;
			
			if(selector==0) {
				celsius=entrada;
				// From Celsius, 100 gives 100*9/5+32 = 212 Fahrenheit and 100+273.15 = 373.15
				// Kelvin.
				fahrenheit=((entrada*9)/5)+32;
				kelvin=entrada+273.15;
				escribir.append("<!DOCTYPE html>\n"
						+ "<html>\n"
						+ "<head>\n"
						+ "	<meta charset=\"UTF-8\">\n"
						+ "	<title>Resultado temperaturas</title>\n"
						+ "	</head>\n"
						+ "<body>\n"
						+ "	<h1>Los resultados son</h1>\n"
						+ "	<p>Celsius: "+celsius+"</p>\n"
						+ "	<p>Fahrenheit: "+fahrenheit+"</p>\n"
						+ "	<p>Kelvin: "+kelvin+"</p><br><br>\n"
						+ "<a href=\"http://localhost:8080/_jweb-e001/conversor.html\">Volver al conversor de temperaturas</a><br><br>	"
						+ "<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a><br><br>	"
						+ "</body>\n"
						+ "</html>");
			} else if(selector==1) {
				// From Fahrenheit, 212 gives (212-32)*5/9 = 100 Celsius. Kelvin repeats that
				// Celsius formula and adds 273.15, giving 373.15.
				celsius=((entrada-32)*5)/9;
				fahrenheit=entrada;
				kelvin=((entrada-32)*5)/9+273.15;
				escribir.append("<!DOCTYPE html>\n"
						+ "<html>\n"
						+ "<head>\n"
						+ "	<meta charset=\"UTF-8\">\n"
						+ "	<title>Resultado temperaturas</title>\n"
						+ "	</head>\n"
						+ "<body>\n"
						+ "	<h1>Los resultados son</h1>\n"
						+ "	<p>Celsius: "+celsius+"</p>\n"
						+ "	<p>Fahrenheit: "+fahrenheit+"</p>\n"
						+ "	<p>Kelvin: "+kelvin+"</p><br><br>\n"
						+ "<a href=\"http://localhost:8080/_jweb-e001/conversor.html\">Volver al conversor de temperaturas</a><br><br>	"
						+ "<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a><br><br>	"
						+ "</body>\n"
						+ "</html>");
			} else if(selector==2) {
				// From Kelvin, 0 gives -273.15 Celsius, and Fahrenheit is that Celsius value times
				// 9/5 plus 32, about -459.67.
				celsius=entrada-273.15;
				fahrenheit=(((entrada-273.15)*9)/5)+32;
				kelvin=entrada;
				escribir.append("<!DOCTYPE html>\n"
						+ "<html>\n"
						+ "<head>\n"
						+ "	<meta charset=\"UTF-8\">\n"
						+ "	<title>Resultado temperaturas</title>\n"
						+ "	</head>\n"
						+ "<body>\n"
						+ "	<h1>Los resultados son:</h1>\n"
						+ "	<p>Celsius: "+celsius+"</p>\n"
						+ "	<p>Fahrenheit: "+fahrenheit+"</p>\n"
						+ "	<p>Kelvin: "+kelvin+"</p><br><br>\n"
						+ "<a href=\"http://localhost:8080/_jweb-e001/conversor.html\">Volver al conversor de temperaturas</a><br><br>	"
						+ "<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a><br><br>	"
						+ "</body>\n"
						+ "</html>");
			}
		}catch(Exception e) {
			// Reached when P1 or P0 is missing or not a number, since parsing a null or
			// non-numeric string throws. The page then says that only numbers are accepted.
			escribir.append("<!DOCTYPE html>\n"
					+ "<html>\n"
					+ "<head>\n"
					+ "	<meta charset=\"UTF-8\">\n"
					+ "	<title>Resultado temperaturas</title>\n"
					+ "	</head>\n"
					+ "<body>\n"
					+ "	<h1>Los resultados son:</h1>\n"
					+ "	<p>La entrada solo admite numeros</p>\n"
					+ "<a href=\"http://localhost:8080/_jweb-e001/conversor.html\">Volver al conversor de temperaturas</a><br><br>	"
					+ "<a href=\"http://localhost:8080/_jweb-e001/index.html\">Volver al menu principal</a><br><br>	"
					+ "</body>\n"
					+ "</html>");
		}
	}
}
